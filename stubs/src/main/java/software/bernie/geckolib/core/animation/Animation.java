// Stand-in for GeckoLib 4's Animation, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

/** Stand-in: no animation file is loaded, only the loop types a RawAnimation stage names. */
public final class Animation {
    public interface LoopType {
        LoopType DEFAULT = Kind.DEFAULT, PLAY_ONCE = Kind.PLAY_ONCE, HOLD_ON_LAST_FRAME = Kind.HOLD_ON_LAST_FRAME, LOOP = Kind.LOOP;

        /** Stand-in: the type's name, in place of GeckoLib's shouldPlayAgain. */
        String name();

        /** Stand-in only: the built-in loop types. */
        enum Kind implements LoopType { DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }
    }
}
