// Stand-in for GeckoLib 4's GeoBone, written for this project's build: only the members it calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;
    private float scaleX = 1, scaleY = 1, scaleZ = 1;
    private float positionX, positionY, positionZ;
    private float rotX, rotY, rotZ;

    public GeoBone(@Nullable GeoBone parent, String name, Boolean mirror, @Nullable Double inflate, @Nullable Boolean dontRender, @Nullable Boolean reset) {
        this.parent = parent;
        this.name = name;
        if (parent != null) parent.children.add(this);
    }

    public String getName() { return name; }
    public GeoBone getParent() { return parent; }
    public List<GeoBone> getChildBones() { return children; }
    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getRotZ() { return rotZ; }
    public float getPosX() { return positionX; }
    public float getPosY() { return positionY; }
    public float getPosZ() { return positionZ; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public float getScaleZ() { return scaleZ; }
    public void setRotX(float value) { rotX = value; }
    public void setRotY(float value) { rotY = value; }
    public void setRotZ(float value) { rotZ = value; }
    public void setPosX(float value) { positionX = value; }
    public void setPosY(float value) { positionY = value; }
    public void setPosZ(float value) { positionZ = value; }
    public void setScaleX(float value) { scaleX = value; }
    public void setScaleY(float value) { scaleY = value; }
    public void setScaleZ(float value) { scaleZ = value; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
