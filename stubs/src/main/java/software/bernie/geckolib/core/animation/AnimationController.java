// Stand-in for GeckoLib 4's AnimationController, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected int transitionLength;
    protected RawAnimation currentRawAnimation;
    protected State animationState = State.STOPPED;
    protected double animationSpeed = 1;
    protected GeoModel<T> lastModel;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public State getAnimationState() {
        return animationState;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public void setAnimationSpeed(double speed) {
        animationSpeed = speed;
    }

    /** A new animation plays only when the animation file of the model that runs this controller holds every stage's name. */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (rawAnimation.equals(currentRawAnimation)) return;
        for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
            if (lastModel == null || lastModel.getAnimation(animatable, stage.animationName()) == null) {
                // GeckoLib warns and plays nothing
                System.err.println("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
                currentRawAnimation = null;
                stop();
                return;
            }
        }
        animationState = State.TRANSITIONING;
        currentRawAnimation = rawAnimation;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    /** Stand-in for GeckoLib's process: the model's animation file is the one setAnimation looks names up in. */
    public void process(GeoModel<T> model, AnimationState<T> state) {
        lastModel = model;
        handleAnimationState(state);
    }

    /** Runs the handler; STOP stops the controller, CONTINUE keeps the animation it set playing. */
    protected PlayState handleAnimationState(AnimationState<T> state) {
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP) stop();
        else if (currentRawAnimation != null) animationState = State.RUNNING;
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING, TRANSITIONING, PAUSED, STOPPED
    }
}
