// Stand-in for GeckoLib 4's Animation, written for this project's build: only the members it calls.
package software.bernie.geckolib.core.animation;

/** Stand-in: an animation that its file names, without keyframes, and the loop types a RawAnimation stage names. */
public record Animation(String name) {
    public interface LoopType {
        LoopType DEFAULT = Kind.DEFAULT, LOOP = Kind.LOOP;

        /** Stand-in: the type's name, in place of GeckoLib's shouldPlayAgain. */
        String name();

        /** Stand-in only: the built-in loop types. */
        enum Kind implements LoopType { DEFAULT, LOOP }
    }
}
