/*
 * Focus listener that parses a TextField's text as a double when it loses focus; on failure it
 * takes focus back and selects the text, so an empty field is rejected too.
 */
package calor;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Comprueba que el texto de un campo es un número al perder el foco; si no lo es,
//devuelve el foco al campo con su texto seleccionado para corregirlo.
class ValidaDouble extends FocusAdapter
{
  public void focusLost(FocusEvent e)
  {
    TextField campo = (TextField)e.getSource();
    try {
      //el mismo análisis que hace btnEmpieza_actionPerformed
      Double.valueOf(campo.getText());
    }
    catch (NumberFormatException ex) {
      campo.requestFocus();
      campo.selectAll();
    }
  }
}
