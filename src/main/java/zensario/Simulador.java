/*
 * Drives a JavaFX screen that shows a stack of up to 11 integers as a column of rectangles with
 * labels. Each button handler validates its input, changes the SimuladorPila and calls pintarTDA.
 * That method hides everything through inicializar and redraws the current contents from impPila,
 * with the bottom at y=420 and each higher item 25 pixels up. Push and pop then run animacion,
 * which moves piv and labelPiv between the top slot and a point at x=138. Feedback goes through
 * impNota, and initialize must create the stack and the imgs and labels arrays before the first
 * redraw.
 */
package zensario;

import LorreVik.SimuladorPila;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public class Simulador  implements Initializable
{
    //atributos
    @FXML private ImageView borde;
    @FXML private ImageView borde2;
    @FXML private ImageView borde3;
    //FIGURAS ---
    @FXML private Rectangle nodo0;
    @FXML private Rectangle nodo1;
    @FXML private Rectangle nodo2;
    @FXML private Rectangle nodo3;
    @FXML private Rectangle nodo4;
    @FXML private Rectangle nodo5;
    @FXML private Rectangle nodo6;
    @FXML private Rectangle nodo7;
    @FXML private Rectangle nodo8;
    @FXML private Rectangle nodo9;
    @FXML private Rectangle nodo10;
    @FXML private Rectangle piv;
    @FXML private Rectangle nodoNull;
    //CAJA TEXTO
    @FXML private TextField txtIns;
    //LABELS
    @FXML private Label label0;
    @FXML private Label label1;
    @FXML private Label label2;
    @FXML private Label label3;
    @FXML private Label label4;
    @FXML private Label label5;
    @FXML private Label label6;
    @FXML private Label label7;
    @FXML private Label label8;
    @FXML private Label label9;
    @FXML private Label label10;
    @FXML private Label nota;
    @FXML private Label labelPiv;
    @FXML private Label msg;
    @FXML private Label labelNull;
    //Linea de Tiempo
    @FXML private Timeline lineaTiempo;
    //simulador pila
    @FXML private SimuladorPila simulador;
    //aux
    @FXML private ImageView tope;
    /**
     * Index i holds nodo i, and labels index i holds label i, both filled by inicializar. Slot 11
     * stays empty. When the stack has items, pintarTDA puts the top in index 0, which animacion
     * relies on.
     */
    @FXML private Rectangle[] imgs;
    @FXML private Label[] labels;
    
    
    /**
     * Checks run in this order: empty text, non-integer text, missing stack, full stack (11 items,
     * slots 0 to 10), then the range. The text box is cleared first, so the input is gone even
     * after an error. Anything thrown is reported as a failed push.
     */
    @FXML private void btApilar(ActionEvent event) 
    {
        try 
        {
            String val = txtIns.getText();
            txtIns.setText("");
            if (val.isEmpty()) 
            {
                this.impNota("Debe ingresar el valor que desea Apilar!", 1);
                return;
            }
            if(this.esNumero(val) == false)
            {
                this.impNota("Debe ingresar un valor numerico!", 1);
                return;
            }
            if (simulador == null) 
            {
                this.impNota("No se puede Apilar el Elemento!", 1);
                return;
            }
            if (simulador.conocerTamanio() >= 11) {
                this.impNota("La Pila no puede crear mas Elementos!", 1);
                return;
            }           
            int dato = Integer.parseInt(val);
            // Bounds are exclusive: 999 and -99 pass, while 1000 and -100 fail. Text such as 5000
            // passes esNumero and is rejected here, while text too large for an int already fails
            // esNumero.
            if (dato < 1000 && dato > -100) 
            {
                this.simulador.apilarDato(dato);
                // The redraw comes before the animation because animacion reads imgs[0] and
                // labels[0], which after pintarTDA hold the new top's position.
                pintarTDA();
                animacion(0, dato);
                this.impNota("Se Inserto el elemento '" + dato + "' en el Tope de la Pila!", 0); 
            }
            else
            {
                this.impNota("El valor ingresado supera el rango permitido: -99 a 999!", 1);
                return;
            }
        } 
        catch (Exception e) 
        {
            this.impNota("No se puede Apilar el Elemento!", 1);
        }    
    }
    
    @FXML private void btDesapilar(ActionEvent event) 
    {
        try 
        {
            if (this.simulador == null) 
            {
                this.impNota("No se puede desapilar el Elemento!", 1);
                return;
            }
            if (this.simulador.estaVaciaPila()) 
            {
                this.impNota("La Pila no posee elementos!", 1);
                return;
            }          
            // Pops and redraws before animating, so imgs[0] then marks the slot below the popped
            // item, and animacion starts one slot above it, where the item was drawn.
            int dato = this.simulador.desapilarDato();
            pintarTDA();
            animacion(1, dato);
            this.impNota("Se ha Desapilado el elemento '" + dato + "' del tope de la Pila!", 0);
        } 
        catch (Exception e) 
        {
            this.impNota("No se puede desapilar el Elemento!", 1);
        }
    }
    
    @FXML private void btTam(ActionEvent event) 
    {
        try 
        {
            if (this.simulador == null) 
            {
                this.impNota("Debe crear primero una Pila!", 1);
                return;
            }
            // The count stays in msg until the next animation or redraw hides it again.
            msg.setText("Tamaño de la Pila: " + this.simulador.conocerTamanio() + " Elementos!");
            msg.setVisible(true);
            this.impNota("Se ha determinado el Tamaño de la Pila", 0);
        } 
        catch (Exception e) 
        {
            this.impNota("No se puede determinar el Tamaño!", 1);
            msg.setVisible(false);
        }
    }
    
    @FXML private void salir(ActionEvent event) 
    {
    // Ends the whole JVM with status 0, not only this window.
    System.exit(0);
    }
    
    @FXML private void btReset(ActionEvent event) 
    {
        try 
        {
            // Empties the stack and redraws the empty state with no animation. If simulador is
            // null this throws, and the catch reports the error.
            simulador.vaciarPila();
            pintarTDA();
            this.impNota("Se ha reiniciado la Pila!", 0);
        } 
        catch (Exception e) 
        {
            this.impNota("No se puede reiniciar la Pila!", 1);
        }
    }
    
    /**
     * Hides every slot, the message, the tope marker, the null marker and piv, then rebuilds the
     * index-to-node lookup. pintarTDA calls it on each redraw, so only the slots it shows again
     * stay visible. The imgs and labels arrays must already exist.
     */
    @FXML private void inicializar() 
    {
        label0.setVisible(false);
        label1.setVisible(false);
        label2.setVisible(false);
        label3.setVisible(false);
        label4.setVisible(false);
        label5.setVisible(false);
        label6.setVisible(false);
        label7.setVisible(false);
        label8.setVisible(false);
        label9.setVisible(false);
        label10.setVisible(false);
        labels[0] = label0;
        labels[1] = label1;
        labels[2] = label2;
        labels[3] = label3;
        labels[4] = label4;
        labels[5] = label5;
        labels[6] = label6;
        labels[7] = label7;
        labels[8] = label8;
        labels[9] = label9;
        labels[10] = label10;
        nodo0.setVisible(false);
        nodo1.setVisible(false);
        nodo2.setVisible(false);
        nodo3.setVisible(false);
        nodo4.setVisible(false);
        nodo5.setVisible(false);
        nodo6.setVisible(false);
        nodo7.setVisible(false);
        nodo8.setVisible(false);
        nodo9.setVisible(false);
        nodo10.setVisible(false);
        imgs[0] = nodo0;
        imgs[1] = nodo1;
        imgs[2] = nodo2;
        imgs[3] = nodo3;
        imgs[4] = nodo4;
        imgs[5] = nodo5;
        imgs[6] = nodo6;
        imgs[7] = nodo7;
        imgs[8] = nodo8;
        imgs[9] = nodo9;
        imgs[10] = nodo10;
        msg.setVisible(false);
        tope.setVisible(false);
        nodoNull.setVisible(false);
        labelNull.setVisible(false);
        piv.setVisible(false);
        labelPiv.setVisible(false);
    }
    
    /**
     * tipo 0 adds the prefix 'Exito, ' and copies borde2's image into borde; tipo 1 adds 'Error, '
     * and copies borde3's. Any other tipo shows the text with no prefix and leaves the border as
     * it was.
     */
    @FXML private void impNota(String nota, int tipo) 
    {
        String cab = "";
        if (tipo == 0) 
        {
            cab = "Exito, ";
            this.nota.setTextFill(Color.BLACK);
            borde.setImage(borde2.getImage());
        }
        if (tipo == 1) 
        {
            cab = "Error, ";
            this.nota.setTextFill(Color.BLACK);
            borde.setImage(borde3.getImage());
        }
        this.nota.setVisible(true);
        this.nota.setText(cab + nota);
    }
    
    @FXML private boolean esNumero(String val)
    {
        try 
        {
            // Returns true only when the whole text parses as an int; any exception from the parse
            // gives false.
            Integer.parseInt(val);
            return true;
        } 
        catch (Exception e) 
        {
            return false;
        }
    }
    
    private void pintarTDA()
    {
        // Redraws from scratch: everything is hidden first, then either the <NULL> marker or one
        // slot per item is shown.
        inicializar();
        if (this.simulador.estaVaciaPila()) 
        {
            this.nodoNull.setFill(Color.GRAY);
            this.labelNull.setText("<NULL>");
            this.nodoNull.setVisible(true);
            this.labelNull.setVisible(true);
            tope.setLayoutY(420);
            tope.setVisible(true);
            // imgs[0] and labels[0] go one slot below the bottom, so a pop that empties the stack
            // animates from 420, where the popped item was drawn.
            this.imgs[0].setLayoutY(445);
            this.labels[0].setLayoutY(450);
            return;
        }
        double ly = 420;
        int[] pila = this.simulador.impPila();
        // pila[0] is the top, and the loop starts at the bottom, giving imgs[length-1] y=420 and
        // each higher item 25 less. With 3 items, imgs[2] is at 420, imgs[1] at 395, imgs[0] at
        // 370, and each label sits 5 lower.
        for (int i = pila.length - 1; (i >= 0) && (i < 11); i--) 
        {
            this.imgs[i].setLayoutY(ly);
            this.imgs[i].setVisible(true);
            this.labels[i].setLayoutY(ly + 5);
            this.labels[i].setText(pila[i] + "");
            this.labels[i].setVisible(true);
            ly = ly - 25;
        }
        // ly ends one step past the top item, so adding 25 puts tope back on the top row; with 3
        // items it goes to 345 + 25 = 370.
        tope.setLayoutY(ly + 25);
        tope.setVisible(true);
    }
    
    /**
     * tipo 0 animates a push and tipo 1 a pop. It must run after pintarTDA because its targets
     * come from the current positions of imgs[0] and labels[0].
     */
    private void animacion(int tipo, int dato) 
    {
        msg.setVisible(false);
        // A new Timeline is built on each call and runs once. Movement and colour change take 2000
        // ms. One still running is stopped first, so it no longer moves or hides piv.
        if (this.lineaTiempo != null)
        {
            this.lineaTiempo.stop();
        }
        this.lineaTiempo = new Timeline();
        lineaTiempo.setCycleCount(1);
        KeyFrame f1 = null;
        KeyFrame f11 = null;
        KeyFrame f2 = null;
        KeyFrame f22 = null;
        KeyFrame f3 = null;
        KeyFrame f33 = null;
        KeyFrame f4 = null;
        KeyFrame f44 = null;
        KeyFrame f5 = null;
        KeyFrame f55 = null;
        KeyFrame f6 = null;
        KeyFrame f66 = null;
        KeyFrame f7 = null;
        KeyFrame f77 = null;
        double durac = 2000;
        switch (tipo) 
        {
            case 0:
                //apilar
                //destino ultimo elemento - POR TIPO
                piv.setLayoutX(138);
                // For a push, piv starts at (138, 290) and labelPiv 5 lower, matching the 5-pixel
                // label offset used by pintarTDA.
                piv.setLayoutY(290);
                labelPiv.setLayoutX(138);
                labelPiv.setLayoutY(295);
                labelPiv.setText(dato + "");
                //inicial cero X
                f1 = new KeyFrame(Duration.ZERO, 
                new KeyValue(piv.translateXProperty(), 0));
                f11 = new KeyFrame(Duration.ZERO, 
                new KeyValue(labelPiv.translateXProperty(), 0));
                //final
                f2 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.translateXProperty(), this.imgs[0].getLayoutX() - 138));
                // The X shift is the gap from 138 to the top slot, so piv ends exactly over
                // imgs[0].
                f22 = new KeyFrame(new Duration(durac), 
                new KeyValue(labelPiv.translateXProperty(), this.imgs[0].getLayoutX() - 138));
                //ejeY
                f3 = new KeyFrame(Duration.ZERO, 
                new KeyValue(piv.translateYProperty(), 0));  
                //final
                f33 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.translateYProperty(), this.labels[0].getLayoutY() - 295));
                //ejeY
               f4 = new KeyFrame(Duration.ZERO, 
               new KeyValue(labelPiv.translateYProperty(), 0));   
                // Both Y shifts use labels[0].getLayoutY() - 295. Since piv starts at 290, it ends
                // 5 above the label, on imgs[0]. After the third push, labels[0] is at 375, the
                // shift is 80, piv ends at 370 and labelPiv at 375.
                f44 = new KeyFrame(new Duration(durac), 
               new KeyValue(labelPiv.translateYProperty(), this.labels[0].getLayoutY() - 295));
                // The fill fades from green to #a199ff during the move. f6 and f66 keep piv shown
                // until 2000 ms and hide it at 2500 ms, leaving the redrawn node in view; f7 and
                // f77 do the same for the label.
                f5 = new KeyFrame(Duration.ZERO, 
                new KeyValue(piv.fillProperty(), Color.GREEN));
                f55 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.fillProperty(), Color.web("#a199ff")));
                f6 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.visibleProperty(), true));
                f66 = new KeyFrame(new Duration(durac + 500), 
                new KeyValue(piv.visibleProperty(), false));
                f7 = new KeyFrame(new Duration(durac), 
                new KeyValue(labelPiv.visibleProperty(), true));
                f77 = new KeyFrame(new Duration(durac + 500), 
                new KeyValue(labelPiv.visibleProperty(), false));
                    break;
            case 1:
                //desapilar
                piv.setLayoutX(this.imgs[0].getLayoutX());
                // For a pop, piv starts one slot (25) above imgs[0], where the popped item was
                // drawn. When the pop empties the stack, imgs[0] sits at 445, so piv starts at
                // 420.
                piv.setLayoutY(this.imgs[0].getLayoutY() - 25);
                labelPiv.setLayoutX(this.labels[0].getLayoutX());
                labelPiv.setLayoutY(this.labels[0].getLayoutY() - 25);
                labelPiv.setText(dato + "");
                //inicial cero X
                f1 = new KeyFrame(Duration.ZERO, 
                new KeyValue(piv.translateXProperty(), 0));
                f11 = new KeyFrame(Duration.ZERO, 
                new KeyValue(labelPiv.translateXProperty(), 0));
                //final
                f2 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.translateXProperty(), -(this.imgs[0].getLayoutX() - 138)));
                f22= new KeyFrame(new Duration(durac), 
                new KeyValue(labelPiv.translateXProperty(), -(this.imgs[0].getLayoutX() - 138)));
                //ejeY
                f3 = new KeyFrame(Duration.ZERO, 
                new KeyValue(piv.translateYProperty(), 0));
                //final
                f33 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.translateYProperty(), -((this.imgs[0].getLayoutY() - 25) - 295))); 
                //ejeY
                f4 = new KeyFrame(Duration.ZERO, 
                new KeyValue(labelPiv.translateYProperty(), 0));
                //final
                f44 = new KeyFrame(new Duration(durac), 
                new KeyValue(labelPiv.translateYProperty(), -((this.imgs[0].getLayoutY() - 25) - 295))); 
                // The Y shift is 295 minus the start, so piv ends at y=295 whatever its height;
                // going from 3 items to 2, it starts at 370 and rises 75. The fill turns from
                // #a199ff to red as it leaves.
                f5 = new KeyFrame(Duration.ZERO, 
                new KeyValue(piv.fillProperty(), Color.web("#a199ff")));
                f55 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.fillProperty(), Color.RED));
                f6 = new KeyFrame(new Duration(durac), 
                new KeyValue(piv.visibleProperty(), true));
                f66 = new KeyFrame(new Duration(durac + 500), 
                new KeyValue(piv.visibleProperty(), false));
                f7 = new KeyFrame(new Duration(durac), 
                new KeyValue(labelPiv.visibleProperty(), true));
                f77 = new KeyFrame(new Duration(durac + 500), 
                new KeyValue(labelPiv.visibleProperty(), false));
                    break;               
        }
        // Shown at once, since pintarTDA has just hidden them through inicializar; f66 and f77
        // hide them again at 2500 ms.
        piv.setVisible(true);
        labelPiv.setVisible(true);
        lineaTiempo.getKeyFrames().addAll(f1, f11, f2, f22, f3, f33, f4, f44, f5, f55, f6, f66, f7, f77);
        this.lineaTiempo.play();         
    }
    
    
    /**
     * FXMLLoader calls this after injecting the fields. impNota runs first, so the start message
     * appears even if a later step throws. The arrays get 12 slots, of which indexes 0 to 10 are
     * used, and they must exist before inicializar fills them. pintarTDA then draws the empty
     * <NULL> state.
     */
    @FXML @Override public void initialize(URL url, ResourceBundle rb) 
    {
        try 
        {
            this.impNota("El Simulador para Pila<T> ha iniciado!", 0);
            this.simulador = new SimuladorPila();
            this.imgs = new Rectangle[12];
            this.labels = new Label[12];
            inicializar();
            pintarTDA();
        } 
        catch (Exception e) 
        {
            this.impNota("El Simulador para Pila<T> no puede iniciar!", 1);
        }
    }
}
