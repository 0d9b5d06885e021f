// Stand-in for GeckoLib 4's GeckoLibUtil, written for this project's build: only the members it calls.
package software.bernie.geckolib.util;

public final class GeckoLibUtil {
}
