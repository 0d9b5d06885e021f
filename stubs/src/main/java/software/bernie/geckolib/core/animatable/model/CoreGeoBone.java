// Stand-in for GeckoLib 4's CoreGeoBone, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();

    float getRotX();
    float getRotY();
    float getRotZ();
    float getPosX();
    float getPosY();
    float getPosZ();
    float getScaleX();
    float getScaleY();
    float getScaleZ();

    void setRotX(float value);
    void setRotY(float value);
    void setRotZ(float value);
    void setPosX(float value);
    void setPosY(float value);
    void setPosZ(float value);
    void setScaleX(float value);
    void setScaleY(float value);
    void setScaleZ(float value);

    boolean isHidden();
    void setHidden(boolean hidden);
}
