// Stand-in for the Pila of the SEED collections library, which no registry serves: a
// last-in-first-out stack with only the members this program calls.
package Colecciones_SEED;

import java.util.ArrayList;

public class Pila<T>
{
    private final ArrayList<T> datos = new ArrayList<>();

    //apilar en el tope
    public void apilar(T dato)
    {
        this.datos.add(dato);
    }
    //retira y retorna el tope
    public T desapilar()
    {
        return this.datos.remove(this.datos.size() - 1);
    }
    //es vacia
    public boolean esVacia()
    {
        return this.datos.isEmpty();
    }
    //retorna tamanio
    public int getTamanio()
    {
        return this.datos.size();
    }
    //vaciar pila
    public void vaciar()
    {
        this.datos.clear();
    }
}
