// Stand-in for GeckoLib 4's RawAnimation, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.DEFAULT);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return animationList;
    }

    /**
     * Compares the stage lists themselves; GeckoLib compares only hash codes, so there differing
     * stages with one hash count as equal.
     */
    public boolean equals(Object obj) {
        return this == obj || obj instanceof RawAnimation other && animationList.equals(other.animationList);
    }

    public int hashCode() {
        return animationList.hashCode();
    }

    public String toString() {
        return "RawAnimation" + animationList;
    }

    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
