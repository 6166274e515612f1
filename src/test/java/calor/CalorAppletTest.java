/*
 * Drives the applet end to end through Visor.main: abre keeps the window and applet for cierra,
 * pulsa sends button events through the AWT queue, espera polls a condition, and dibuja paints the
 * canvas offscreen to look for a color. Tests read the applet's package-visible fields directly.
 */
package calor;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;

//Pruebas del applet arrancado por Visor como lo arranca un usuario, bajo una pantalla (Xvfb)
public class CalorAppletTest
{
  Frame ventana;
  CalorApplet applet;

  CalorApplet abre(String... args)
  {
    Visor.main(args);
    Frame[] ventanas = Frame.getFrames();
    // Takes the last frame from getFrames as the one just opened, and the applet as its first
    // component.
    ventana = ventanas[ventanas.length - 1];
    applet = (CalorApplet)ventana.getComponent(0);
    return applet;
  }

  @After
  public void cierra()
  {
    // hilo is null when init built nothing; order 0 parks the thread in wait so it stops moving
    // the canvas of a disposed window.
    if (applet.hilo != null)
      applet.hilo.putMsg(0);
    ventana.dispose();
  }

  //pulsar un botón como lo hace el usuario: su evento pasa por la cola de eventos hasta Accion
  static void pulsa(Button b) throws Exception
  {
    assertTrue(b.getLabel() + " activo", b.isEnabled());
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
        new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
    // The empty task runs only after the event posted before it has been dispatched, so the
    // button's action has finished on return.
    EventQueue.invokeAndWait(() -> {});
  }

  static void espera(BooleanSupplier condicion) throws Exception
  {
    // Up to 300 polls of 100 ms, about 30 seconds; the final assert makes a timeout fail the test.
    for (int i = 0; i < 300 && !condicion.getAsBoolean(); i++)
      Thread.sleep(100);
    assertTrue(condicion.getAsBoolean());
  }

  //lo que el canvas dibuja al repintarse
  static boolean dibuja(MiCanvas canvas, Color color) throws Exception
  {
    BufferedImage imagen = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    // update runs on the event thread like a real repaint; the pixel scan then needs an exact RGB
    // match.
    EventQueue.invokeAndWait(() -> canvas.update(imagen.getGraphics()));
    for (int x = 0; x < imagen.getWidth(); x++)
      for (int y = 0; y < imagen.getHeight(); y++)
        if (imagen.getRGB(x, y) == color.getRGB())
          return true;
    return false;
  }

  @Test
  public void arranqueConSusParametros()
  {
    CalorApplet a = abre("WIDTH=640", "HEIGHT=420");
    assertEquals(new Dimension(640, 420), a.getSize());
    assertTrue(a.btnEmpieza.isEnabled());
    assertFalse(a.btnPausa.isEnabled() || a.btnPaso.isEnabled() || a.btnGrafica.isEnabled());
    assertEquals(8, a.chMaterial.getItemCount());
    //el canvas solo recibe el índice: los nombres han de ir en el mismo orden
    for (int i = 0; i < 8; i++)
      assertEquals(a.canvas.solidos[i], a.chMaterial.getItem(i));
    assertTrue(a.hilo.isAlive());
    assertEquals("(C) Autor Ficticio. Universidad de Ejemplo (Ejemplolandia)", ventana.getTitle());
  }

  @Test
  public void arranqueSinAltoNoConstruyeNada()
  {
    CalorApplet a = abre("WIDTH=640");
    // Without HEIGHT, init leaves the applet empty and never starts the thread.
    assertNull(a.hilo);
    assertEquals(0, a.getComponentCount());
  }

  @Test
  public void empiezaHastaElBordeYGrafica() throws Exception
  {
    CalorApplet a = abre("WIDTH=640", "HEIGHT=420");
    pulsa(a.btnEmpieza);
    espera(() -> a.btnGrafica.isEnabled());
    assertEquals("0.0, 100.0\n100.0, 67.1\n200.0, 47.7\n300.0, 36.3\n400.0, 29.6\n500.0, 25.7\n600.0, 23.3\n",
                 a.tDatos.getText());
    // Once Grafica is enabled the simulation has stopped by itself, so t must not change during
    // the sleep.
    double t = a.canvas.t;
    Thread.sleep(300);
    assertEquals(t, a.canvas.t, 0);
    //la curva junto al cubo gris; la gráfica de resultados los sustituye por la recta azul y los puntos rojos
    assertTrue(dibuja(a.canvas, Color.gray));
    pulsa(a.btnGrafica);
    assertFalse(dibuja(a.canvas, Color.gray));
    assertTrue(dibuja(a.canvas, Color.blue) && dibuja(a.canvas, Color.red));
    //Paso tras el borde pasa de t = 700, un dato más de los siete que caben, y el hilo sigue vivo
    for (int i = 0; i < 200 && a.canvas.t <= 700; i++) {
      pulsa(a.btnPaso);
      Thread.sleep(30);
    }
    assertTrue(a.canvas.t > 700 && a.hilo.isAlive());
  }

  @Test
  public void pausaPasoYContinua() throws Exception
  {
    CalorApplet a = abre("WIDTH=640", "HEIGHT=420");
    pulsa(a.btnEmpieza);
    espera(() -> a.canvas.t > 20);
    pulsa(a.btnPausa);
    assertEquals("Continua", a.btnPausa.getLabel());
    Thread.sleep(200);
    double t = a.canvas.t;
    Thread.sleep(300);
    assertEquals(t, a.canvas.t, 0);
    pulsa(a.btnPaso);
    // One Paso is one mover call, which raises t by exactly 2; the check after the sleep shows no
    // further step follows.
    espera(() -> a.canvas.t == t + 2);
    Thread.sleep(300);
    assertEquals(t + 2, a.canvas.t, 0);
    pulsa(a.btnPausa);
    // Pressing the button again, now labelled Continua, resumes stepping.
    espera(() -> a.canvas.t > t + 20);
  }

  @Test
  public void camposNumericos() throws Exception
  {
    CalorApplet a = abre("WIDTH=640", "HEIGHT=420");
    enfoca(a.textLado);
    // For each invalid text, moving focus away fires ValidaDouble, which pulls focus back and
    // selects the whole text, so the selection equals the text.
    for (String texto : new String[] {"abc", ""}) {
      a.textTemperatura.setText(texto);
      enfoca(a.textTemperatura);
      a.textLado.requestFocus();
      // Gives focus time to move to textLado and be returned.
      Thread.sleep(300);
      assertSame(a.textTemperatura, foco());
      assertEquals(texto, a.textTemperatura.getSelectedText());
    }
    // A valid number lets focus leave the field and keeps its text unchanged.
    a.textTemperatura.setText("55.5");
    enfoca(a.textLado);
    assertEquals("55.5", a.textTemperatura.getText());
  }

  static Component foco()
  {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  static void enfoca(TextField campo) throws Exception
  {
    campo.requestFocus();
    espera(() -> foco() == campo);
  }
}
