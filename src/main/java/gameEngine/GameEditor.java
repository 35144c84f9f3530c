/*
 * Builds a Swing editor window that lists the entities of a Scene, lets the user edit the selected
 * entity's name, position, rotation and scale through text fields, and adds or removes components
 * chosen from a dropdown. The object list holds entity ids, and every action looks the entity up
 * again in the scene by that id. A Swing timer rebuilds the lists every 750 ms and restores the
 * previous selections. Edits are written back on Enter or focus loss, and only values that differ
 * from the last loaded snapshot are written. The scene comes in through updateListByScene, and the
 * timer, renderers and actions all read it.
 */
package gameEngine;

import gameEngine.entites.Entity;
import gameEngine.entites.GameObject;
import gameEngine.entites.gameComponents.ColorController;
import gameEngine.entites.gameComponents.CopyEntity;
import gameEngine.entites.gameComponents.GameComponent;
import gameEngine.entites.gameComponents.MoveImage;
import gameEngine.entites.gameComponents.Physics;
import gameEngine.scenes.Scene;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.Timer;

import org.joml.Vector3f;

public class GameEditor extends JFrame {
    /**
     * Rows are entity id strings, not entities; the entity renderer turns each id into a displayed
     * name.
     */
    private JList<String> objectList;
    private DefaultListModel<String> listModel;
    /**
     * Holds the selected object's actual GameComponent instances, so a remove can hand the same
     * instance back to the scene.
     */
    private DefaultListModel<GameComponent> componentListModel;
    private JList<GameComponent> componentList;
    private JLabel entityLabel, nameLabel, posLabel, rotLabel, scaLabel;
    private JTextField posXField, posYField, posZField, rotXField, rotYField, rotZField, scaleXField, scaleYField, scaleZField, nameField;
    /**
     * Set only by updateListByScene.
     */
    private Scene gameScene;
    private Timer updateTimer;
    private JComboBox<String> componentDropdown;

    // Last loaded values, used to detect edits
    private String lastLoadedName;
    /**
     * These are the transform's own vector references, taken in loadObjectProperties, not copies
     * made here.
     */
    private Vector3f lastLoadedPos, lastLoadedRot, lastLoadedScale;

    public GameEditor() {
        setTitle("Game Object Editor");
        setSize(500, 400);
        // Clicking the window's close button neither hides nor disposes the editor.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // With no layout manager, every widget needs explicit bounds, which is why each one is
        // added through setComponentBounds.
        setLayout(null);

        initializeUIComponents();
        initializeUpdateTimer();

        // Shown only after all widgets are added, so the frame first appears fully built.
        setVisible(true);
    }

    private void initializeUIComponents() {
        // List of Game Objects
        listModel = new DefaultListModel<>();
        objectList = new JList<>(listModel);
        JScrollPane scrollPane = new JScrollPane(objectList);
        objectList.setCellRenderer(createEntityRenderer());

        // List of Components for the Selected Object
        componentListModel = new DefaultListModel<>();
        componentList = new JList<>(componentListModel);
        JScrollPane componentScrollPane = new JScrollPane(componentList);
        componentList.setCellRenderer(createComponentRenderer());

        // Labels and Fields for Transform Attributes
        entityLabel = new JLabel("Entity:");
        nameField = new JTextField(20);

        nameLabel = new JLabel("Name:");
        posLabel = new JLabel("Position:");
        rotLabel = new JLabel("Rotation:");
        scaLabel = new JLabel("Scale:");

        // Fields for Transform Attributes
        posXField = new JTextField(5);
        posYField = new JTextField(5);
        posZField = new JTextField(5);
        rotXField = new JTextField(5);
        rotYField = new JTextField(5);
        rotZField = new JTextField(5);
        scaleXField = new JTextField(5);
        scaleYField = new JTextField(5);
        scaleZField = new JTextField(5);

        // These strings must match the case labels in addComponentToGameObject; an entry without a
        // matching case reaches the default branch.
        componentDropdown = new JComboBox<>(new String[] {"ColorController", "CopyEntity", "MoveImage", "Physics"});

        // Each listed field applies edits both on Enter and when it loses focus.
        addChangeListener(posXField, posYField, posZField, rotXField, rotYField, rotZField, scaleXField, scaleYField, scaleZField, nameField);

        // Add Button for Creating New Game Object
        JButton newGameObjectButton = new JButton("Add Entity");
        newGameObjectButton.addActionListener(e -> createNewGameObject());

        // Add Buttons for Adding and Removing Components
        JButton addComponentButton = new JButton("＋ Component");
        addComponentButton.addActionListener(e -> addComponentToGameObject());

        JButton removeComponentButton = new JButton("－ Component");
        removeComponentButton.addActionListener(e -> removeComponentFromGameObject());

        // Adding components to the frame
        int pos = 170;
        setComponentBounds(entityLabel, 10, 5, 100, 30);
        setComponentBounds(scrollPane, 10, 30, 150, 300);
        setComponentBounds(componentScrollPane, 350, 170, 130, 165);

        setComponentBounds(nameLabel, pos, 10, 100, 30);
        setComponentBounds(nameField, pos + 50, 10, 170, 25);
        setComponentBounds(posLabel, pos, 50, 100, 30);
        setComponentBounds(posXField, pos + 50, 50, 50, 30);
        setComponentBounds(posYField, pos + 110, 50, 50, 30);
        setComponentBounds(posZField, pos + 170, 50, 50, 30);
        setComponentBounds(rotLabel, pos, 90, 100, 30);
        setComponentBounds(rotXField, pos + 50, 90, 50, 30);
        setComponentBounds(rotYField, pos + 110, 90, 50, 30);
        setComponentBounds(rotZField, pos + 170, 90, 50, 30);
        setComponentBounds(scaLabel, pos, 130, 100, 30);
        setComponentBounds(scaleXField, pos + 50, 130, 50, 30);
        setComponentBounds(scaleYField, pos + 110, 130, 50, 30);
        setComponentBounds(scaleZField, pos + 170, 130, 50, 30);

        setComponentBounds(newGameObjectButton, 200, 170, 110, 20);
        setComponentBounds(addComponentButton, 200, 260, 130, 20);
        setComponentBounds(removeComponentButton, 200, 290, 130, 20);

        setComponentBounds(componentDropdown, 200, 225, 130, 20);
        // Skipping adjusting events loads the entity once per settled selection rather than on
        // every step of a mouse drag; a selection set from code also lands here.
        objectList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                loadSelectedGameObject();
            }
        });
    }

    // Add action listeners to text fields
    private void addChangeListener(JTextField... fields) {
        for (JTextField field : fields) {
            // The ActionEvent fires when Enter is pressed in the field.
            field.addActionListener(e -> applyGameObjectChanges());
            field.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    // Pausing the refresh stops the timer's reselection, which reloads all fields
                    // through the selection listener, from overwriting text while it is being
                    // typed.
                    updateTimer.stop();
                }

                @Override
                public void focusLost(FocusEvent e) {
                    // Changes are applied before the timer restarts, so its next refresh reloads
                    // values that are already written to the entity.
                    applyGameObjectChanges();
                    updateTimer.start();
                }
            });
        }
    }

    private void initializeUpdateTimer() {
        // The javax.swing.Timer runs this on the event dispatch thread every 750 ms.
        updateTimer = new Timer(750, e -> {
            // Store the current selected items
            String selectedObject = objectList.getSelectedValue();
            GameComponent selectedComponent = componentList.getSelectedValue();

            // Update the object list
            updateGameObjectList(gameScene);

            // Restore the selected object and update the component list
            if (selectedObject != null) {
                // Matches the saved id by equals and scrolls it into view; this also fires the
                // selection listener, which reloads the fields and components from the entity.
                objectList.setSelectedValue(selectedObject, true); // Restore selection
                Entity selectedEntity = gameScene.getEntity(selectedObject);
                if (selectedEntity instanceof GameObject) {
                    updateComponentList((GameObject) selectedEntity); // Update component list only for game objects
                }
            }

            // Restore the selected component after updating
            if (selectedComponent != null) {
                // Matches by equals against the rebuilt model; if that component is no longer
                // there, nothing ends up selected.
                componentList.setSelectedValue(selectedComponent, true); // Restore the previous selection
            }
        });
        updateTimer.start();
    }


    // Custom Renderer for Entities
    private ListCellRenderer<String> createEntityRenderer() {
        // Each paint looks the entity up by its id and builds a fresh label; setOpaque is needed
        // for the selection background to show.
        return (list, value, index, isSelected, cellHasFocus) -> {
            JLabel label = new JLabel();
            Entity entity = gameScene.getEntity(value);
            label.setText(entity.getName());
            label.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            label.setOpaque(true);
            return label;
        };
    }

    // Custom Renderer for Components
    private ListCellRenderer<GameComponent> createComponentRenderer() {
        return (list, value, index, isSelected, cellHasFocus) -> {
            // A component is shown by its class name, for example "Physics".
            JLabel label = new JLabel(value.getClass().getSimpleName());
            label.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            label.setOpaque(true);
            return label;
        };
    }

    // Helper to set component bounds and add to frame
    private void setComponentBounds(Component component, int x, int y, int width, int height) {
        component.setBounds(x, y, width, height);
        // JFrame.add places the widget in the frame's content pane.
        add(component);
    }

    // Create a new game object
    private void createNewGameObject() {
        gameScene.addNewObject();
        updateGameObjectList(gameScene);
        // Selects the last row, and the selection listener loads that entity's values into the
        // fields; applyGameObjectChanges then writes those field values back.
        objectList.setSelectedIndex(listModel.getSize() - 1);
        applyGameObjectChanges();
    }

    // Add a component to the selected game object
    private void addComponentToGameObject() {
        String selectedObject = objectList.getSelectedValue();
        // Both selections are read before any list is rebuilt so they can be reapplied at the end.
        GameComponent selectedComponent = componentList.getSelectedValue();

        if (selectedObject != null) {
            Entity selectedEntity = gameScene.getEntity(selectedObject);
            // Non-GameObject entities, and ids with no entity, are skipped without a message.
            if (selectedEntity instanceof GameObject gameObject) {
                // Create the component chosen in the dropdown
                String component = (String) componentDropdown.getSelectedItem();

                // Three of the four components are built with the target object; ColorController
                // takes no arguments.
                switch (component) {
                    case "ColorController" -> gameScene.addComponentToGameObject(gameObject, new ColorController());
                    case "CopyEntity" -> gameScene.addComponentToGameObject(gameObject, new CopyEntity(gameObject));
                    case "MoveImage" -> gameScene.addComponentToGameObject(gameObject, new MoveImage(gameObject));
                    case "Physics" -> gameScene.addComponentToGameObject(gameObject, new Physics(gameObject));
                    default -> JOptionPane.showMessageDialog(this, "Unknown Component Selected");
                }

                updateComponentList(gameObject); // Update the component list

                // Rebuilding the object list clears its selection, hence the reselect below.
                updateGameObjectList(gameScene);

                JOptionPane.showMessageDialog(this, "Component Added to " + selectedEntity.name);
            }
        }

        // Reapply selections after the update
        if (selectedObject != null) {
            // Reselecting fires the selection listener, which reloads the fields and the component
            // list.
            objectList.setSelectedValue(selectedObject, true); // Reapply the selected object
        }
        if (selectedComponent != null) {
            componentList.setSelectedValue(selectedComponent, true); // Reapply the selected component
        }
    }

    // Remove a component from the selected game object
    private void removeComponentFromGameObject() {
        // A remove needs both an object and a component selected; otherwise nothing happens.
        String selectedIdStr = objectList.getSelectedValue();
        if (selectedIdStr != null) {
            Entity selectedEntity = gameScene.getEntity(selectedIdStr);
            if (selectedEntity instanceof GameObject gameObject) {
                GameComponent selectedComponent = componentList.getSelectedValue(); // Get the selected component
                if (selectedComponent != null) {
                    // Passes the instance held in the model, which is the one taken from the
                    // object's component list.
                    gameScene.removeComponentFromGameObject(gameObject, selectedComponent); // Remove the selected component
                    updateComponentList(gameObject); // Update the component list in the UI
                    JOptionPane.showMessageDialog(this, "Component Removed from " + selectedEntity.name);
                }
            }
        }
    }

    // Update the game object list
    private void updateGameObjectList(Scene gameScene) {
        listModel.clear();
        // Ids are added in the iteration order of the scene's entity map.
        for (Map.Entry<String, Entity> entry : gameScene.entities.entrySet()) {
            listModel.addElement(entry.getValue().getId());
        }
        objectList.repaint(); // Force repaint to update the display
    }

    // Update the component list for a selected game object
    private void updateComponentList(GameObject gameObject) {
        // Clear the existing list of components
        componentListModel.clear();

        // Reads the object's component list directly; the model is fully refilled on each call.
        // Add each component to the list model
        for (GameComponent component : gameObject.gameComponents) {
            componentListModel.addElement(component);
        }

        // Repaint the component list to ensure it's updated
        componentList.repaint();
    }

    // Load the selected game object for editing
    private void loadSelectedGameObject() {
        String selectedIdStr = objectList.getSelectedValue();
        if (selectedIdStr != null) {
            Entity selectedEntity = gameScene.getEntity(selectedIdStr);
            if (selectedEntity != null) {
                loadObjectProperties(selectedEntity);

                // The component list is refilled only for GameObjects.
                if (selectedEntity instanceof GameObject) {
                    updateComponentList((GameObject) selectedEntity);
                }
            }
        }
    }

    // Apply any changes to the selected game object (name, position, rotation, scale)
    private void applyGameObjectChanges() {
        String selectedIdStr = objectList.getSelectedValue();
        if (selectedIdStr != null) {
            Entity selectedEntity = gameScene.getEntity(selectedIdStr);
            if (selectedEntity != null) {
                // Fields are applied in order: name, position, rotation, scale. A
                // NumberFormatException at rotation, for example, leaves the name and position
                // already applied and skips rotation and scale.
                try {
                    // Check and apply name change
                    String newName = nameField.getText();
                    // Comparing against the snapshot keeps unchanged values from being written
                    // again on every focus loss.
                    if (!newName.equals(lastLoadedName)) {
                        selectedEntity.setName(newName);
                    }

                    // Check and apply position change
                    Vector3f newPos = new Vector3f(
                            Float.parseFloat(posXField.getText()),
                            Float.parseFloat(posYField.getText()),
                            Float.parseFloat(posZField.getText())
                    );
                    // JOML Vector3f.equals compares component values: loaded (1, 2, 3) against
                    // typed "1.0", "2.0", "3.0" counts as equal, so setPosition is not called.
                    if (!newPos.equals(lastLoadedPos)) {
                        selectedEntity.transform.setPosition(newPos);
                    }

                    // Check and apply rotation change
                    Vector3f newRot = new Vector3f(
                            Float.parseFloat(rotXField.getText()),
                            Float.parseFloat(rotYField.getText()),
                            Float.parseFloat(rotZField.getText())
                    );
                    if (!newRot.equals(lastLoadedRot)) {
                        selectedEntity.transform.setRotation(newRot);
                    }

                    // Check and apply scale change
                    Vector3f newScale = new Vector3f(
                            Float.parseFloat(scaleXField.getText()),
                            Float.parseFloat(scaleYField.getText()),
                            Float.parseFloat(scaleZField.getText())
                    );
                    if (!newScale.equals(lastLoadedScale)) {
                        selectedEntity.transform.setScale(newScale);
                    }
                    // Rebuilds the list so the renderer shows a changed name, and selects the
                    // entity again because the rebuild clears the selection.
                    updateGameObjectList(gameScene);
                    objectList.setSelectedValue(selectedIdStr, false);
                } catch (NumberFormatException e) {
                    // Float.parseFloat rejects empty or non-numeric text such as "abc", so a blank
                    // field also ends here.
                    JOptionPane.showMessageDialog(this, "Invalid input. Please enter valid numbers.", "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    // Load the current list of game objects from the scene
    public void updateListByScene(Scene gameScene) {
        // Stores the scene that the timer, renderers and actions read; the component list is
        // emptied because its contents may belong to the previous scene.
        this.gameScene = gameScene;
        updateGameObjectList(gameScene);
        componentListModel.clear(); // Clear components in the list
        componentList.repaint(); // Force repaint
    }

    // Load properties of a selected game object
    private void loadObjectProperties(Entity entity) {
        nameField.setText(entity.getName());

        Vector3f pos = entity.transform.position;
        // String.valueOf on a float gives text such as "1.0" for 1f, which parses back to the same
        // value.
        posXField.setText(String.valueOf(pos.x));
        posYField.setText(String.valueOf(pos.y));
        posZField.setText(String.valueOf(pos.z));

        Vector3f rot = entity.transform.rotation;
        rotXField.setText(String.valueOf(rot.x));
        rotYField.setText(String.valueOf(rot.y));
        rotZField.setText(String.valueOf(rot.z));

        Vector3f scale = entity.transform.scale;
        scaleXField.setText(String.valueOf(scale.x));
        scaleYField.setText(String.valueOf(scale.y));
        scaleZField.setText(String.valueOf(scale.z));

        // Store the last loaded values for future comparison
        lastLoadedName = entity.getName();
        lastLoadedPos = pos;
        lastLoadedRot = rot;
        lastLoadedScale = scale;
    }
}
