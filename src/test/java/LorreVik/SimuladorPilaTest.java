/*
 * Runs SimuladorPila through one sequence. It starts empty, then takes pushes of 1, 2 and 3 and
 * reports size 3. Its top-first listing is the same on a second call. Pops return 3 then 2, and
 * after vaciarPila the stack is empty with a zero-length listing.
 */
package LorreVik;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class SimuladorPilaTest
{
    @Test public void reglasDeLaPila()
    {
        SimuladorPila pila = new SimuladorPila();
        assertTrue(pila.estaVaciaPila());
        pila.apilarDato(1);
        pila.apilarDato(2);
        pila.apilarDato(3);
        assertEquals(3, pila.conocerTamanio());
        // impPila da el tope primero y deja la pila como estaba
        assertArrayEquals(new int[] {3, 2, 1}, pila.impPila());
        assertArrayEquals(new int[] {3, 2, 1}, pila.impPila());
        assertEquals(3, pila.desapilarDato());
        assertEquals(2, pila.desapilarDato());
        // Two pops from three leave only the first value, 1.
        assertEquals(1, pila.conocerTamanio());
        assertFalse(pila.estaVaciaPila());
        pila.vaciarPila();
        assertTrue(pila.estaVaciaPila());
        assertEquals(0, pila.impPila().length);
    }
}
