/*
 * Draws a parent entity as a textured 64 by 64 quad using fixed-function OpenGL; a CUBE mesh gets
 * no texture and draws nothing. init renders once. update initialises the texture when its id is
 * still null and then renders. renderSprite saves the projection and modelview matrices, sets up
 * its own pixel-space orthographic view, and restores both matrices afterwards, so callers' matrix
 * state is preserved apart from the final matrix mode.
 */
package gameEngine.entites.gameComponents;

import gameEngine.entites.Entity;
import gameEngine.views.Texture;
import gameEngine.views.Window;

import org.lwjgl.opengl.GL11;

public class Mesh extends GameComponent {
    private final MeshType type;
    private Texture texture;
    private final Entity parent;

    public enum MeshType {
        SPRITE,
        CUBE
    }

    private int spriteWidth = 64;
    private int spriteHeight = 64;

    public Mesh(Entity parent, MeshType type, String texturePath) {
        this.parent = parent;
        this.type = type;
        if (type == MeshType.SPRITE)
            texture = new Texture(texturePath);
    }

    /**
     * Shares the same Texture instance as the source rather than loading a new one; a CUBE source
     * passes on its null texture.
     */
    public Mesh(Mesh component, Entity parent) {
        this.type = component.type;
        this.texture = component.texture;
        this.parent = parent;
    }

    @Override
    public GameComponent copy() {
        return this;
    }

    @Override
    public void init() {
        if (type == MeshType.SPRITE)
            renderSprite();
    }


    @Override
    public void update() {
        if (type == MeshType.SPRITE) {
            if (texture.getId() == null) texture.init();
            renderSprite();
        }
    }

    public void setTexturePath(String texturePath) {
        texture = new Texture(texturePath);
    }

    private void renderSprite() {
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // Maps one unit to one pixel with the origin at the top-left and y growing downward. For
        // example, in an 800 by 600 window, vertex (800, 600) lands at the bottom-right corner.
        // Depth values within ±1000 stay inside the clip volume.
        GL11.glOrtho(0, Window.get().width, Window.get().height, 0, -1000, 1000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.getId());

        float x = parent.transform.position.x;
        float y = parent.transform.position.y;
        float z = parent.transform.position.z;

        float rotationX = parent.transform.rotation.x;
        float rotationY = parent.transform.rotation.y;
        float rotationZ = parent.transform.rotation.z;

        float scaleX = parent.transform.scale.x;
        float scaleY = parent.transform.scale.y;
        float scaleZ = parent.transform.scale.z;

        float zScale;
        // Only x and y are scaled by depth: z = 5 gives 1 + 0.5 = 1.5, and z = -5 gives 1 / 1.5 ≈
        // 0.667, so the sprite looks nearer or farther.
        if (z >= 0) zScale = 1.0f + (z * 0.1f);
        else zScale = 1.0f / (1.0f + Math.abs(z) * 0.1f);

        // Translating to the quad's centre before rotating and scaling makes both transforms pivot
        // about the sprite's middle in x and y, not its top-left corner.
        GL11.glTranslatef(x + spriteWidth / 2.0f, y + spriteHeight / 2.0f, z);
        GL11.glRotatef(rotationX, 1.0f, 0.0f, 0.0f);
        GL11.glRotatef(rotationY, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(rotationZ, 0.0f, 0.0f, 1.0f);
        GL11.glScalef(scaleX * zScale, scaleY * zScale, scaleZ);
        GL11.glTranslatef(-(x + spriteWidth / 2.0f), -(y + spriteHeight / 2.0f), -z);

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Texture v = 0 goes on the top edge, which with the flipped projection shows the image
        // upright.
        GL11.glBegin(GL11.GL_QUADS);
        {
            GL11.glTexCoord2f(0, 0);
            GL11.glVertex3f(x, y, z);
            GL11.glTexCoord2f(1, 0);
            GL11.glVertex3f(x + spriteWidth, y, z);
            GL11.glTexCoord2f(1, 1);
            GL11.glVertex3f(x + spriteWidth, y + spriteHeight, z);
            GL11.glTexCoord2f(0, 1);
            GL11.glVertex3f(x, y + spriteHeight, z);
        }
        GL11.glEnd();

        // Undoes the setup in reverse order. Modelview is popped first, then projection, which
        // leaves the matrix mode set to PROJECTION on return.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
    }
}
