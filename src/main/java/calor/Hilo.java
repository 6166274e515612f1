/*
 * Runs the simulation loop on its own thread: putMsg stores an order and wakes run, which calls
 * the canvas's mover every pausa milliseconds while the order is nonzero.
 */
package calor;

//Hilo que controla la simulación: recibe las órdenes de los botones y mueve el canvas.
//Órdenes: 0 parar, 1 avanzar un paso y parar, 2 avanzar paso a paso hasta otra orden.
class Hilo extends Thread
{
  CalorApplet applet;
  int msg = 0;                                  //última orden recibida
  final int pausa = 20;                         //milisegundos entre pasos

  public Hilo(CalorApplet applet)
  {
    this.applet = applet;
  }

  //recibir una orden desde el hilo de eventos
  synchronized void putMsg(int msg)
  {
    this.msg = msg;
    notify();
  }

  public void run()
  {
    try {
      while (true) {
        synchronized (this) {
          //parado: esperar sin consumir hasta la próxima orden
          while (msg == 0)
            wait();
          // Order 1 is consumed here, so after this single step the loop waits again; order 2 is
          // left as is and keeps stepping.
          if (msg == 1)
            msg = 0;
        }
        //el canvas se crea después del hilo: leerlo en cada paso
        applet.canvas.mover();
        sleep(pausa);
      }
    }
    catch (InterruptedException e) {
    }
  }
}
