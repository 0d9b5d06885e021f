package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Shows the current dive-attack state just below the crosshair while the local
 * player is riding an Argen:
 *  - a faded label while a dive cannot be started,
 *  - a bright label once it is ready to dive,
 *  - a highlighted "Diving!" while a dive is in progress.
 */
public class ArgenDiveHud implements IGuiOverlay {

    /**
     * The top byte is 0x80 here against 0xFF in the other two colours. Ready and unavailable show
     * identical text, so colour alone tells them apart.
     */
    private static final int COLOR_UNAVAILABLE = 0x80A0A0A0; // faded grey
    private static final int COLOR_READY       = 0xFFFFFFFF; // fully bright
    private static final int COLOR_DIVING      = 0xFFFFC040; // warm accent

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return; // hide with F1

        if (!(mc.f_91074_.m_20202_() instanceof ArgenEntity argen)) return;
        if (argen.m_6688_() != mc.f_91074_) return; // only shown while the player pilots it

        String keyName = KeyMap.DIVE_ATTACK.m_90863_().getString();

        int color;
        String label;
        // Diving is tested first, so a dive in progress shows "Diving!" even if canStartDive would
        // also return true.
        if (argen.isDiving()) {
            color = COLOR_DIVING;
            label = "[" + keyName + "] Diving!";
        } else if (argen.canStartDive()) {
            color = COLOR_READY;
            label = "[" + keyName + "] Dive";
        } else {
            color = COLOR_UNAVAILABLE;
            label = "[" + keyName + "] Dive";
        }

        // Centred, just under the crosshair.
        int x = screenWidth / 2;
        // With a 320 by 240 screen the label is centred at x 160, y 154.
        int y = screenHeight / 2 + 34;
        graphics.m_280137_(mc.f_91062_, label, x, y, color);
    }

}
