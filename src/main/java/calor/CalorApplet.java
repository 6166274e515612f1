/*
 * Builds the applet's AWT interface, reads the material, temperature and side length, and hands
 * them to the drawing canvas. The four buttons share one Accion listener, which calls the
 * btn*_actionPerformed methods by action command. The thread object is created at the start of
 * jbInit and started only at its end. The handlers drive it solely through putMsg codes: 2 on
 * Empieza and on continuing, 0 on pausing, 1 on Paso. bPausa records what the Pausa button does
 * next, and Gráfica stays disabled until the canvas enables it once its curve passes the right
 * edge.
 */
package calor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class CalorApplet extends Applet
{
  MiCanvas canvas;                                    //superficie de trabajo
  Hilo hilo;
  /**
   * True while the button reads "Pausa", so its next click sends 0; false while it reads
   * "Continua", so its next click sends 2.
   */
  boolean bPausa = true;

  //paneles para organizar el layout del Canvas y los botones
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel7 = new Panel();
  Panel Panel8 = new Panel();
  Panel Panel10 = new Panel();
  Panel Panel11 = new Panel();
  Panel Panel12 = new Panel();
  Panel Panel13 = new Panel();

  //Los layout de cada panel
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();
  BorderLayout borderLayout8 = new BorderLayout();

  //Componentes
  Label Label1 = new Label();
  Label Label2 = new Label();
  TextField textTemperatura = new TextField();
  Label Label3 = new Label();
  Button btnEmpieza = new Button();
  Choice chMaterial = new Choice();
  TextArea tDatos = new TextArea();
  Button btnGrafica = new Button();
  TextField textLado = new TextField();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  /**
   * Must keep the same order as the calorEsp and densidad arrays in the canvas, because only the
   * selected index reaches setNuevo.
   */
  final String[] solidos = {"Aluminio", "Cobre", "Estaño", "Hierro", "Oro", "Plata", "Plomo", "Sodio"};
  FlowLayout flowLayout6 = new FlowLayout();

  //Inicializar applet
  public void init()
  {
    try  {
      // Any exception from jbInit is printed and not rethrown, for example a NumberFormatException
      // when WIDTH or HEIGHT is absent or not an integer.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    //dimensiones del Applet leídas del documento HTML: WIDTH y HEIGHT
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho,alto));

    // Both objects are built before any panel work, because the canvas is added to Panel1 and the
    // thread is started later in this method.
    hilo = new Hilo(this);
    canvas = new MiCanvas(this);

    //paneles
    Panel2.setBackground(Color.lightGray);
    Panel7.setBackground(Color.gray);
    Panel4.setBackground(Color.gray);
    Panel2.setLayout(borderLayout7);
    Panel3.setLayout(borderLayout2);
    Panel1.setLayout(borderLayout1);
    Panel7.setLayout(flowLayout6);
    Panel6.setLayout(borderLayout6);
    Panel8.setLayout(borderLayout4);
    Panel13.setLayout(flowLayout5);
    Panel12.setLayout(flowLayout4);
    Panel5.setLayout(borderLayout3);
    Panel11.setLayout(flowLayout3);
    Panel10.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    setLayout(borderLayout8);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(1);
    flowLayout4.setVgap(1);
    flowLayout5.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout5.setVgap(1);

    //lista combo materiales
    for (int i=0; i < solidos.length; i++ )
      chMaterial.addItem(solidos[i]);
    //datos
    tDatos.setRows(10);
    tDatos.setColumns(10);
    tDatos.setEditable(false);
    //resto componentes
    Label1.setText("Material");
    Label2.setText("Temperatura (<100ºC)");
    textTemperatura.setColumns(4);
    textLado.setText("10.0");
    textTemperatura.setText("100.0");
    Label3.setText("Dimensión (<30cm)");
    //controlar que se introduce un numero
    ValidaDouble ValDouble = new ValidaDouble();
    textTemperatura.addFocusListener(ValDouble);
    textLado.addFocusListener(ValDouble);
    //escuchar eventos generados por los botones
    Accion acciones = new Accion(this);
    btnEmpieza.addActionListener(acciones);
    btnPaso.addActionListener(acciones);
    btnPausa.addActionListener(acciones);
    btnGrafica.addActionListener(acciones);
    // These labels are also the commands Accion compares against, so renaming Empieza, Paso or
    // Gráfica would break their dispatch.
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout6.setVgap(10);
    //añadir Panels al Applet
    add(Panel1, BorderLayout.CENTER);
    Panel1.add(Panel3, BorderLayout.WEST);
    Panel1.add(canvas, BorderLayout.CENTER);

    Panel3.add(tDatos,  BorderLayout.CENTER);
    Panel3.add(Panel4,  BorderLayout.SOUTH);
    Panel4.add(btnGrafica, null);

    add(Panel2,  BorderLayout.SOUTH);
    Panel2.add(Panel5, BorderLayout.WEST);
    Panel5.add(Panel10,  BorderLayout.CENTER);
    Panel10.add(Label1, null);
    Panel5.add(Panel11,  BorderLayout.SOUTH);
    Panel11.add(chMaterial, null);

    Panel2.add(Panel6, BorderLayout.CENTER);
    Panel6.add(Panel8,  BorderLayout.CENTER);
    Panel8.add(Panel12,  BorderLayout.CENTER);
    Panel12.add(Label2, null);
    Panel12.add(textTemperatura, null);
    Panel8.add(Panel13,  BorderLayout.SOUTH);
    Panel13.add(Label3, null);
    Panel13.add(textLado, null);

    Panel2.add(Panel7, BorderLayout.EAST);
    Panel7.add(btnEmpieza, null);
    Panel7.add(btnPausa, null);
    Panel7.add(btnPaso, null);

    btnGrafica.setLabel("Gráfica");
    // Pausa and Paso stay disabled until Empieza. Gráfica is enabled only by the canvas, after the
    // curve runs past the right edge.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    btnGrafica.setEnabled(false);

    //Ahora que ya está todo, arrancamos el hilo para controlar la simulación
    hilo.start();
  }

  //Eventos generados por los controles: botones, etc.
  void btnEmpieza_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnGrafica.setEnabled(false);
    btnPausa.setLabel("  Pausa  ");
    // Resetting bPausa makes the first Pausa click after any restart pause the run, whatever state
    // the previous run ended in.
    bPausa = true;

    //limpiar TextArea
    tDatos.setText("");

    double lado;
    // Non-numeric text makes Double.valueOf throw, and then neither setNuevo nor putMsg runs.
    lado = Double.valueOf(textLado.getText()).doubleValue();
    int indice = chMaterial.getSelectedIndex();
    double temperatura;
    temperatura = Double.valueOf(textTemperatura.getText()).doubleValue();

    // setNuevo recomputes the decay constant and clears the plot. For example, Aluminio with a
    // side of 10 gives k = 209.7*6/(880*2700*0.1) ≈ 0.0053 per minute.
    canvas.setNuevo(indice, temperatura, lado);
    //arrancar temporizador
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e)
  {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e)
  {
    hilo.putMsg(1);
    // After a single step the button reads "Continua", so the next click on it sends 2 and resumes
    // the run.
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  void btnGrafica_actionPerformed(ActionEvent e)
  {
    // Switches the canvas from the live plot to the ln(T-Ta) results view. Only Empieza, through
    // setNuevo clearing bGrafica, switches it back.
    canvas.setGrafica();
  }

  //Información sobre el applet, accesible desde el navegador
  public String getAppletInfo()
  {
    return "(C) Autor Ficticio. Universidad de Ejemplo (Ejemplolandia)";
  }
}
