/*
 * Starts the JavaFX window: loads the Simulador.fxml layout, sets the stage title and shows it.
 */
package zensario;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class Main extends Application
{
    //carga la ventana del simulador
    @Override public void start(Stage stage) throws Exception
    {
        // getResource resolves the name relative to this class's package, so the FXML must be
        // packaged beside it.
        Scene escena = new Scene(FXMLLoader.load(getClass().getResource("Simulador.fxml")));
        stage.setTitle("Simulador de Pila");
        stage.setScene(escena);
        stage.show();
    }

    public static void main(String[] args)
    {
        launch(args);
    }
}
