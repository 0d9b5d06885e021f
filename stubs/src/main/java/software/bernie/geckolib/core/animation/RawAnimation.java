// Stand-in for GeckoLib 4's RawAnimation, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

public final class RawAnimation {
}
