// Stand-in for GeckoLib 4's PlayState, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP;
}
