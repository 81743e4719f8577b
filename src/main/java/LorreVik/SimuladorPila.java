/*
 * Wraps a Pila of Integer that holds the simulator's stack and passes push, pop, size, empty test
 * and clear straight through. impPila reads the whole contents into an array without losing them.
 */
package LorreVik;

import Colecciones_SEED.Pila;

public class SimuladorPila
{
    private Pila<Integer> miPila;
    
    //constructor por defecto
    public SimuladorPila()
    {
        miPila = new Pila<>();
    }
    //retorna tamanio
    public int conocerTamanio() 
    {
        return this.miPila.getTamanio();
    }
    // apilar
    public void apilarDato(int dato)
    {
        this.miPila.apilar(dato);
    }
    //es vacia
    public boolean estaVaciaPila()
    {
        return this.miPila.esVacia();
    }
    //desapilar
    public int desapilarDato()
    {
        return this.miPila.desapilar();
    }
    //vaciar pila
    public void vaciarPila()
    {
        this.miPila.vaciar();
    }
    //impirmir pila
    public int[] impPila()
    {
        // Pops every item into aux while recording it, so v[0] is the top. Popping aux back then
        // restores the original order; pushing 1, 2, 3 gives {3, 2, 1}.
        Pila<Integer> aux = new Pila<>();
        int[] v = new int[this.miPila.getTamanio()];
        int i = 0;
        while(this.miPila.esVacia() == false)
        {
            int d = this.miPila.desapilar();
            aux.apilar(d);
            v[i++] = d;
        }
        while(aux.esVacia() == false) this.miPila.apilar(aux.desapilar());
        return v;
    }
}
