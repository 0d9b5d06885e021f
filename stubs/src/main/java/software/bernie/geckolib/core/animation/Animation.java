// Stand-in for GeckoLib 4's Animation, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

/** Stand-in: no animation file is loaded, only the loop types a RawAnimation stage names. */
public final class Animation {
    public interface LoopType {
        LoopType DEFAULT = () -> "default";
        LoopType PLAY_ONCE = () -> "play_once";
        LoopType HOLD_ON_LAST_FRAME = () -> "hold_on_last_frame";
        LoopType LOOP = () -> "loop";

        /** Stand-in: the type's name, in place of GeckoLib's shouldPlayAgain. */
        String name();
    }
}
