package calor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

//aqui esta la autentica superficie de trabajo
public class MiCanvas extends Canvas
{
  CalorApplet parent;
  //dimensiones y posición
  int wAncho;              //ancho de esta ventana del applet
  int wAlto;               //alto de esta ventana del applet
  int cAlto, cAncho;      //alto y ancho de un carácter de texto
  int orgX, orgY;         //posición del origen
  double escalaX, escalaY, escalaLongitud;
  double escTermo;

  //constantes conocidas
  final double alfa = 209.7;    // Factor de convección en el aire en  J / (K min m2)
  final double tAmbiente = 20;    //temperatura del aire (ºC)
  final String[] solidos = {"Aluminio", "Cobre", "Estaño", "Hierro", "Oro","Plata", "Plomo", "Sodio"};
  /**
   * Entries are in the same order as solidos here and in the applet's Choice.
   */
  double[] calorEsp = {880, 390, 230, 450, 130, 235, 130, 1300};         //J/(K kg)
  double[] densidad = {2700, 8930, 7290, 7880, 19310, 10500, 11350, 975};//kg/m3

  //variables de control del sistema
  int indice = 0;                               //índice material seleccionado
  double t = 0;                                 //simulación tiempo instantaneo
  final double dt =2;                           //incremento en el tiempo
  double tInicial = 100.0;                      //temperatura inicial del alambre (ºC)
  double lado = 10;                             //longitud del lado del alambre (cm)
  double k;                                     //exponente de la formula
  /**
   * With dt = 2 and pasos = 50, a sample is recorded every 100 min.
   */
  final int pasos = 50;                         //pasos entre datos registrados
  int contador;                                 //contador de pasos

  Polygon pol = new Polygon();                  //para dibujar una gráfica
  Polygon marcas = new Polygon();
  /**
   * Seven slots hold the samples at t = 0, 100, ..., 600. Later samples, from Paso after the edge,
   * are only listed in the text area.
   */
  double[] y = new double[7];                   //datos experimentales para la gráfica
  double[] x = new double[7];
  int nDatos;

  boolean bGrafica = false;

  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(CalorApplet parent)
  {
    this.parent = parent;
    setBackground(Color.white);
  }

  /**
   * This method sets the origin and pixel scales from the current size and font. update never
   * calls it, so update uses the values from the last paint.
   */
  void origenEscalas(Graphics g)
  {
    wAncho = getSize().width;                          //wAncho ventana del applet
    wAlto = getSize().height;                          //wAlto ventana del applet
    cAlto = g.getFontMetrics().getHeight();      //cAlto de un caracter de texto
    cAncho = g.getFontMetrics().stringWidth("0");//cAncho de un caracter de texto
    orgX = wAncho / 3;       //posición del origen en x
    orgY = wAlto - cAlto - cAncho - 2;
    // Worked example: orgY = 300 and cAncho = 7 give 293/80 ≈ 3.66 px per ºC.
    escalaY = (double)(orgY - cAncho) / 80;                //de 20ºC a 100ºC
    escalaX = (double)(wAncho - orgX - cAncho)/600;        //de 0 a 600 (min)
    escalaLongitud = (double)(wAncho / 3 - 2*cAlto)/30;    //de 0 a 30cm
    escTermo = (orgY - 3*cAlto)/100.0;                     //hasta 100ºC
  }

  //Inicializar y renovar las variables para una nueva simulación
  void setNuevo(int indice, double temperatura, double lado)
  {
    this.indice = indice;
    tInicial = temperatura;
    this.lado = lado;
    // Newton cooling for a cube of side L: area 6L² over volume L³ gives k = 6·alfa/(c·ρ·L), with
    // lado/100 turning cm into m. Worked example: aluminium at 10 cm gives 1258.2/237600 ≈ 0.0053
    // per min.
    k = alfa * 6.0 / (calorEsp[indice] * densidad[indice] * lado / 100);
    t = 0;
    // Setting npoints to 0 empties the polygons and reuses their arrays.
    pol.npoints = 0;                            //borrar gráfica
    marcas.npoints = 0;                         //borrar puntos
    contador = 0;
    bGrafica = false;
    nDatos = 0;
    repaint();
  }

  //Actualizar el estado del sistema y ordenar el redibujado
  void mover()
  {
    // The sample is taken before t advances, so the recorded times are 0, 100, 200 and so on.
    if (contador % pasos == 0) {
      //mostrar en TextArea última temperatura
      String texto1 = String.valueOf( (double)Math.round(t * 10)/10 ),
             texto2 = String.valueOf( (double)Math.round(funcion(t) * 10)/10 );

      if (nDatos < x.length) { x[nDatos] = t; y[nDatos] = funcion(t); nDatos++; }
      parent.tDatos.append(texto1+", "+texto2+"\n");
    }
    t += dt;      //incrementar tiempo
    contador++;
    repaint();
  }

  //Función temperatura(t)
  double funcion(double t)
  {
    // Worked example: T0 = 100 and k ≈ 0.0053 give about 67.1 ºC at t = 100.
    return tAmbiente + (tInicial - tAmbiente)* Math.exp( - k * t );
  }

  //Representar dispositivo, alambre y termómetro
  void dispositivo(Graphics g)
  {
    //dibujar alambre
    int alturaL = (int)(lado * escalaLongitud),
        anchoL = (int)(lado * escalaLongitud);
    g.setColor(Color.gray);
    // The wire is drawn as a square of side lado, resting on the time axis.
    g.fillRect(cAncho, orgY - alturaL, anchoL, alturaL);
    g.setColor(Color.black);
    g.drawRect(cAncho, orgY - alturaL, anchoL, alturaL);
    //termometro
    termometro(g, cAncho + anchoL/2, orgY - cAlto, funcion(t));
  }

  //representar gráfica mientras que no haya terminado
  void grafica(Graphics g)
  {
    //dibujar ejes
    g.setColor(Color.black);
    g.drawLine(orgX, orgY, wAncho, orgY);
    g.drawString("t", wAncho - 2 * cAncho, orgY - cAncho);
    g.drawLine(orgX, 0, orgX, wAlto);
    g.drawString("T", orgX + cAncho, cAlto);
    //escala OY
    int y;
    // Labels go every 10 ºC from 20 to 100, with four inner ticks every 2 ºC.
    for (int i = 20; i <= 100; i += 10) {
      y = orgY - (int)((i-20.0)*escalaY);
      g.drawLine(orgX, y, orgX - cAncho, y);     //marca
      String texto = String.valueOf(i);
      g.drawString(texto, orgX - cAncho - g.getFontMetrics().stringWidth(texto), y + cAlto/2);
      for (int j = 1; j < 5; j++) {              //marcas interiores cada 2º
        y = orgY - (int)((i+2.0*j-20.0)*escalaY);
        g.drawLine(orgX, y, orgX - (cAncho / 2), y);
      }
    }

    //escala OX
    int x;
    for (int i = 0; i <=600; i+=100) {
      x = orgX + (int)(i*escalaX);
      g.drawLine( x, orgY, x, orgY + cAncho);    //marca
      String texto = String.valueOf(i);
      g.drawString(texto, x - g.getFontMetrics().stringWidth(texto)/2, orgY + cAncho + cAlto);

      for (int j = 1; j < 10; j++) {             //marcas interiores cada 10 minutos
        x = orgX + (int)((i+10.0*j)*escalaX);
        g.drawLine( x, orgY, x, orgY + (cAncho / 2));
        if (j==5)
          g.drawLine( x, orgY, x, orgY + (cAncho * 3 / 4));
      }
    }

    //cálculo de los puntos en pantalla. t y funcion(t) llevar al sistema de las marcas
    x = orgX + (int)(t * escalaX);
    y = orgY - (int)((funcion(t) - 20) * escalaY);
    //cuando la gráfica creció más allá del Applet, parar simulación y activar el botón Gráfica
    if (x > wAncho) {
      parent.hilo.putMsg(0);
      parent.btnGrafica.setEnabled(true);
    }
    // Each call adds one point, so the curve and marks follow the number of repaints, not the
    // number of steps.
    pol.addPoint(x, y);
    g.setColor(Color.red);
    g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
    // contador was already advanced by mover, so the mark falls on the same t that the next mover
    // call records.
    if (contador % pasos == 0)
      marcas.addPoint(x, y);

    g.setColor(Color.blue);
    for (int i = 0; i < marcas.npoints; i++) {
      g.fillOval(marcas.xpoints[i] - 2, marcas.ypoints[i] - 2, 4, 4);
    }
  }

  //representar termómetro
  void termometro(Graphics g, int orgXtermo, int orgYtermo, double temp)
  {
    // The scale runs 0–100 ºC upward from orgYtermo. The column is cleared to the background
    // before the mercury is drawn.
    int y =  orgYtermo - (int)(temp*escTermo);
    g.setColor(getBackground());
    g.fillRect(orgXtermo, 0, cAncho, orgYtermo + cAncho);
    g.setColor(Color.red);
    g.fillRect(orgXtermo, y, cAncho, orgYtermo-y + cAncho);
    g.fillOval(orgXtermo - cAncho / 2, orgYtermo + cAncho, 2 * cAncho, cAncho * 3 / 2);
    g.setColor(Color.black);
    g.drawRect(orgXtermo, 0, cAncho, orgYtermo + cAncho);
    g.drawOval(orgXtermo - cAncho / 2, orgYtermo + cAncho, 2 * cAncho, cAncho * 3 / 2);
    //dibujar las marcas cada 10ºC
    for (int i = 0; i <= 100; i += 10) {
      y = orgYtermo - (int)(i * escTermo);
      g.drawLine(orgXtermo + (cAncho/2), y, orgXtermo + (cAncho * 3 / 2), y);
      g.drawString(String.valueOf(i), orgXtermo + 2 * cAncho, y + cAlto / 4);
      // Stopping here keeps the 2 ºC ticks from going above 100.
      if (i==100) break;
      //marcas cada 2ºC
      for (int j = 1; j < 5; j++) {
        y = orgYtermo - (int)((i + 2 * j) * escTermo);
        g.drawLine(orgXtermo + cAncho, y, orgXtermo + (cAncho / 2), y);
      }
    }
  }

  public void paint(Graphics g)
  {
    origenEscalas(g);
    dispositivo(g);
  }

  public void update(Graphics g)
  {
    //comprobar si el tamaño cambió
    Dimension d = getSize();
    // The null test comes first, so dim is never read before it is set. The buffer is rebuilt
    // whenever the size changes.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    //borrar el area background y dibujar objetos
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    // Only one view is drawn at a time. setGrafica switches to the regression view until setNuevo
    // clears bGrafica.
    if (!bGrafica) {
      dispositivo(gBuffer);
      grafica(gBuffer);
    }
    else
      resultados(gBuffer);

    g.drawImage(imag,0,0,null);
  }

  //permitir dibujar al método resultados
  void setGrafica()
  {
    bGrafica = true;
    repaint();
  }

  //gráfica de los resultados con su recta de regresión
  void resultados(Graphics g)
  {
    //dibujar ejes
    int orgXX = 5 * cAncho, orgYY = wAlto - cAlto - cAncho - 2;
    // The vertical axis is ln(T − 20) from 0 to ln 80 ≈ 4.38. Labels go at 0..4 with ticks every
    // 0.2. tInicial must exceed 20 for the logarithms to exist.
    double escalaYY = (orgYY - cAncho) / Math.log(80),
           escalaXX = (double)(wAncho - orgXX - cAncho)/600;
    g.setColor(Color.black);
    g.drawLine(orgXX, orgYY, wAncho, orgYY);
    g.drawLine(orgXX, 0, orgXX, wAlto);
    int px;                                        //escala OX
    for (int i = 0; i <=600; i+=100) {
      px = orgXX + (int)(i*escalaXX);
      g.drawLine( px, orgYY, px, orgYY + cAncho);    //marca
      String texto = String.valueOf(i);
      g.drawString(texto, px - g.getFontMetrics().stringWidth(texto)/2, orgYY+cAncho+cAlto);
      for (int j = 1; j < 10; j++) {             //marcas cada 10 minutos
        px = orgXX + (int)((i + 10 * j)*escalaXX);
        g.drawLine( px, orgYY, px, orgYY+(cAncho / 2));
        if (j==5) g.drawLine( px, orgYY, px, orgYY+(cAncho * 3 / 4));
      }
    }
    int py;                                         //escala OY
    for (int i = 0; i <=4; i++) {
      py = orgYY - (int)(i * escalaYY);
      g.drawLine(orgXX, py, orgXX - cAncho, py);     //marca
      String texto = String.valueOf(i);
      g.drawString(texto, orgXX - cAncho - g.getFontMetrics().stringWidth(texto), py + cAlto / 2);
      for (int j = 1; j < 5; j++) {                //marcas cada 0.2
        py = orgYY - (int)((i + j/5.0) * escalaYY);
        g.drawLine(orgXX, py, orgXX - (cAncho / 2), py);
      }
    }
    g.drawString("ln(T-Ta)", orgXX + 2 * cAncho, cAlto);
    g.drawString("t", wAncho - 3 * cAncho, orgYY);
    g.setColor(Color.red);
    for (int i = 0; i < x.length; i++) {
      px = orgXX + (int)(x[i] * escalaXX);
      py = orgYY - (int)(Math.log(y[i] - tAmbiente) * escalaYY);
      g.fillOval(px - 2, py - 2, 4, 4);
    }
    //recta de regresión
    int y1,y2, x1,x2;
    // The line joins ln(T0 − 20) at t = 0 to ln(T(600) − 20) at t = 600. Since ln(T − Ta) = ln(T0
    // − Ta) − k·t, the size of its slope is k.
    y2 = orgYY - (int)(Math.log(tInicial-tAmbiente) * escalaYY); x2 = orgXX;
    x1 = orgXX + (int)(600.0 * escalaXX);
    y1 = orgYY - (int)(Math.log(funcion(600.0) - tAmbiente) * escalaYY);
    g.setColor(Color.blue);
    g.drawLine(x1, y1, x2, y2);
    g.setColor(Color.black);
    // k is rounded to five decimals. For example, 0.0052955 becomes 0.0053.
    String texto = String.valueOf( (double)Math.round(k * 100000) / 100000 );
    g.drawString("pendiente: "+texto, wAncho / 2 + 4 * cAncho, cAlto);
    // Aluminium's values are always shown as a reference. The selected material's name and density
    // are added only when it is a different one.
    g.drawString("Aluminio", wAncho - 16 * cAncho, 2 * cAlto);
    g.drawString("densidad: 2700 kg/m3", wAncho - 18 * cAncho, 3 * cAlto);
    g.drawString("calor e.: 880 J/(K kg)", wAncho - 18 * cAncho, 4 * cAlto);
    if (indice > 0) {
      g.drawString(solidos[indice], wAncho - 12 * cAncho, 5 * cAlto);
      g.drawString("densidad: "+ String.valueOf(densidad[indice]), wAncho - 15 * cAncho, 6 * cAlto);
    }

  }
}
