// Stand-in for GeckoLib 4's GeoBone, written for this project's build: only the members it calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float positionY;
    private float rotX, rotY, rotZ;

    /**
     * Only the name and parent link are kept, and the bone adds itself to its parent's children;
     * the other arguments are ignored.
     */
    public GeoBone(@Nullable GeoBone parent, String name, Boolean mirror, @Nullable Double inflate, @Nullable Boolean dontRender, @Nullable Boolean reset) {
        this.name = name;
        if (parent != null) parent.children.add(this);
    }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public float getRotX() { return rotX; }
    public float getPosY() { return positionY; }
    public void setRotX(float value) { rotX = value; }
    public void setRotY(float value) { rotY = value; }
    public void setRotZ(float value) { rotZ = value; }
    public void setPosY(float value) { positionY = value; }
}
