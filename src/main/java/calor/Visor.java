/*
 * Acts as the AppletStub of CalorApplet: main fills parametros from its arguments, and every
 * getParameter call the applet makes is answered from that map.
 */
package calor;

//Sustituye al anfitrión del applet (navegador o appletviewer), que aquí no existe: pasa al applet
//los parámetros NOMBRE=valor de la línea de órdenes, llama a init() y start() y lo muestra en una
//ventana del tamaño que el applet se dio. Al cerrar la ventana termina el programa.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Visor implements AppletStub
{
  Map<String, String> parametros = new HashMap<String, String>();

  public static void main(String[] args)
  {
    Visor visor = new Visor();
    for (int i = 0; i < args.length; i++) {
      // Splits at the first '=', so "WIDTH=640" gives key WIDTH and value 640, and "A=b=c" gives A
      // and "b=c"; an argument without '=' makes indexOf return -1 and substring throws, ending
      // main.
      int igual = args[i].indexOf('=');
      visor.parametros.put(args[i].substring(0, igual), args[i].substring(igual + 1));
    }
    CalorApplet applet = new CalorApplet();
    // The stub is set before init so that parameters read during init come from parametros.
    applet.setStub(visor);
    applet.init();
    applet.start();
    //el título muestra la información del applet, como la daría su anfitrión
    Frame ventana = new Frame(applet.getAppletInfo());
    // Copies the size set during init into the preferred size, which pack then uses to size the
    // frame.
    applet.setPreferredSize(applet.getSize());
    ventana.add(applet);
    ventana.pack();
    ventana.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Exiting also stops the Hilo thread, whose loop only ends on interruption.
        System.exit(0);
      }
    });
    ventana.setVisible(true);
  }

  //parámetros del documento HTML
  public String getParameter(String nombre)
  {
    // A missing name gives null, which is what init sees when HEIGHT is not passed.
    return parametros.get(nombre);
  }

  public boolean isActive()
  {
    return true;
  }

  //no hay documento HTML ni contexto de navegador
  public URL getDocumentBase()
  {
    return null;
  }

  public URL getCodeBase()
  {
    return null;
  }

  public AppletContext getAppletContext()
  {
    return null;
  }

  //el applet ya fija su tamaño; la ventana se ajusta a él al mostrarse
  public void appletResize(int ancho, int alto)
  {
  }
}
