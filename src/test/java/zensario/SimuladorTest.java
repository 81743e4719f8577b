/*
 * Drives the stack simulator window the way a user would. Each test opens a fresh window from
 * Main, types into txtIns and fires a button found by its label. Results are then read back by
 * node id: the status label nota, slots nodo0 to nodo10 and the tope marker's height. Every action
 * runs through enFx on the JavaFX thread and blocks until it finishes, so the checks after it see
 * the updated window.
 */
package zensario;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SimuladorTest
{
    private Scene escena;

    @BeforeAll public static void iniciarFx()
    {
        // Starts the JavaFX toolkit once for the class; it must run before any runLater, and a
        // second call throws IllegalStateException.
        Platform.startup(() -> {});
    }

    @BeforeEach public void abrirVentana() throws Exception
    {
        enFx(() ->
        {
            Stage stage = new Stage();
            // A Stage may only be built on the JavaFX thread, hence enFx; a new window per test
            // keeps stack contents from carrying over.
            new Main().start(stage);
            escena = stage.getScene();
        });
    }

    /**
     * Unlike Runnable, this lets the wrapped work throw checked exceptions, such as those declared
     * by Main.start.
     */
    private interface Tarea
    {
        void run() throws Exception;
    }

    //corre en el hilo de JavaFX y espera
    private void enFx(Tarea tarea) throws Exception
    {
        CompletableFuture<Void> hecho = new CompletableFuture<>();
        Platform.runLater(() ->
        {
            try
            {
                tarea.run();
                hecho.complete(null);
            }
            catch (Throwable e)
            {
                // Handing the failure to the future makes it surface on the test thread, wrapped
                // in an ExecutionException by get.
                hecho.completeExceptionally(e);
            }
        });
        // Waits for the task; after 10 seconds a TimeoutException fails the test instead of
        // hanging it.
        hecho.get(10, TimeUnit.SECONDS);
    }

    private Node nodo(String id)
    {
        return escena.lookup("#" + id);
    }

    private String texto(String id)
    {
        return ((Label) nodo(id)).getText();
    }

    private void pulsar(String boton, String valor) throws Exception
    {
        enFx(() ->
        {
            ((TextField) nodo("txtIns")).setText(valor);
            // Buttons are matched by visible text; with no match orElseThrow raises
            // NoSuchElementException, and fire runs the action as a click would.
            escena.getRoot().lookupAll(".button").stream()
                .filter(b -> ((Button) b).getText().equals(boton))
                .findFirst().map(b -> (Button) b).orElseThrow().fire();
        });
    }

    private void apilar(String valor) throws Exception
    {
        pulsar("Apilar", valor);
    }

    private int slotsVisibles()
    {
        int n = 0;
        // The bound is inclusive: nodo0 to nodo10 give 11 slots.
        for (int i = 0; i <= 10; i++)
        {
            if (nodo("nodo" + i).isVisible()) n++;
        }
        return n;
    }

    @Test public void inicia() throws Exception
    {
        assertEquals("Exito, El Simulador para Pila<T> ha iniciado!", texto("nota"));
        assertTrue(nodo("nodoNull").isVisible());
        assertEquals("<NULL>", texto("labelNull"));
        assertEquals(420, nodo("tope").getLayoutY());
        assertEquals(0, slotsVisibles());
    }

    @Test public void apila() throws Exception
    {
        apilar("5");
        apilar("77");
        assertEquals("Exito, Se Inserto el elemento '77' en el Tope de la Pila!", texto("nota"));
        assertEquals(2, slotsVisibles());
        assertEquals("77", texto("label0"));
        assertEquals("5", texto("label1"));
        // Slots step 25 upward from 420: the newest element shows in label0 at 395, the older one
        // at 420, and tope follows the newest.
        assertEquals(395, nodo("nodo0").getLayoutY());
        assertEquals(420, nodo("nodo1").getLayoutY());
        assertEquals(395, nodo("tope").getLayoutY());
        assertFalse(nodo("nodoNull").isVisible());
    }

    @Test public void apilarRechaza() throws Exception
    {
        apilar("");
        assertEquals("Error, Debe ingresar el valor que desea Apilar!", texto("nota"));
        apilar("abc");
        assertEquals("Error, Debe ingresar un valor numerico!", texto("nota"));
        apilar("-100");
        assertEquals("Error, El valor ingresado supera el rango permitido: -99 a 999!", texto("nota"));
        apilar("1000");
        assertEquals("Error, El valor ingresado supera el rango permitido: -99 a 999!", texto("nota"));
        assertEquals(0, slotsVisibles());
        apilar("-99");
        apilar("999");
        assertEquals(2, slotsVisibles());
        for (int i = 0; i < 9; i++) apilar("" + i);
        assertEquals(11, slotsVisibles());
        // Eleven elements put tope at 420 - 10 × 25 = 170.
        assertEquals(170, nodo("tope").getLayoutY());
        apilar("1");
        assertEquals("Error, La Pila no puede crear mas Elementos!", texto("nota"));
        assertEquals(11, slotsVisibles());
        // The rejected twelfth push leaves 8, the loop's last value, on top.
        assertEquals("8", texto("label0"));
    }

    @Test public void desapila() throws Exception
    {
        pulsar("Desapilar", "");
        assertEquals("Error, La Pila no posee elementos!", texto("nota"));
        apilar("5");
        apilar("77");
        pulsar("Desapilar", "");
        assertEquals("Exito, Se ha Desapilado el elemento '77' del tope de la Pila!", texto("nota"));
        assertEquals(1, slotsVisibles());
        assertEquals("5", texto("label0"));
        assertEquals(420, nodo("tope").getLayoutY());
    }

    @Test public void tamanio() throws Exception
    {
        apilar("5");
        apilar("6");
        pulsar("Tamaño", "");
        assertTrue(nodo("msg").isVisible());
        assertEquals("Tamaño de la Pila: 2 Elementos!", texto("msg"));
        assertEquals("Exito, Se ha determinado el Tamaño de la Pila", texto("nota"));
    }

    @Test public void reinicia() throws Exception
    {
        apilar("5");
        apilar("6");
        pulsar("Reiniciar", "");
        assertEquals("Exito, Se ha reiniciado la Pila!", texto("nota"));
        assertEquals(0, slotsVisibles());
        assertTrue(nodo("nodoNull").isVisible());
        assertEquals(420, nodo("tope").getLayoutY());
    }
}
