// Stand-in for Minecraft 1.20.1's SoundEvents, written for this project's build: only the members it calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

// stand-in: plain events for the ids the project names, each located by its id
public class SoundEvents {
    public static final SoundEvent f_11752_ = e("f_11752_"), f_11758_ = e("f_11758_"), f_11759_ = e("f_11759_"), f_11760_ = e("f_11760_"),
            f_11761_ = e("f_11761_"), f_11782_ = e("f_11782_"), f_11801_ = e("f_11801_"), f_11802_ = e("f_11802_"), f_11804_ = e("f_11804_"),
            f_11805_ = e("f_11805_"), f_11834_ = e("f_11834_"), f_11912_ = e("f_11912_"), f_11913_ = e("f_11913_"), f_11917_ = e("f_11917_"),
            f_11938_ = e("f_11938_"), f_11957_ = e("f_11957_"), f_11958_ = e("f_11958_"), f_11979_ = e("f_11979_"), f_11995_ = e("f_11995_"),
            f_12019_ = e("f_12019_"), f_12188_ = e("f_12188_"), f_12189_ = e("f_12189_"), f_12192_ = e("f_12192_"), f_12227_ = e("f_12227_"),
            f_12229_ = e("f_12229_"), f_12232_ = e("f_12232_"), f_12233_ = e("f_12233_"), f_12234_ = e("f_12234_"), f_12235_ = e("f_12235_"),
            f_12280_ = e("f_12280_"), f_12283_ = e("f_12283_"), f_12284_ = e("f_12284_"), f_12285_ = e("f_12285_"), f_12314_ = e("f_12314_"),
            f_12329_ = e("f_12329_"), f_12361_ = e("f_12361_"), f_12457_ = e("f_12457_"), f_12465_ = e("f_12465_"), f_12528_ = e("f_12528_");

    private static SoundEvent e(String id) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", id)); }
}
