package calor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Implementa el interfaz ActionListener para la atención de los eventos generados por los botones.
class Accion implements ActionListener
{
  CalorApplet applet;

  public Accion(CalorApplet applet)
  {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e)
  {
    String titulo = e.getActionCommand();
    // The action command defaults to the button label. Any command other than these three goes to
    // the pause handler, which covers both "  Pausa  " and "Continua".
    if (titulo.equals("Empieza"))
      applet.btnEmpieza_actionPerformed(e);
    else if (titulo.equals("Paso"))
      applet.btnPaso_actionPerformed(e);
    else if (titulo.equals("Gráfica"))
      applet.btnGrafica_actionPerformed(e);
    else applet.btnPausa_actionPerformed(e);
  }
}
