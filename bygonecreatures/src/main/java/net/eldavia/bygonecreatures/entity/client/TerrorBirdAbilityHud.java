/*
 * Draws a two-label ability row for the Terror Bird, shown only while the local player's
 * m_20202_() is a TerrorBirdEntity whose m_6688_() is that player. It reads the bindings and the
 * bird's state afresh each frame and lays the row out the same way as BearAbilityHud, keeping no
 * state.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Bottom-centre line of the mounted Terror Bird's abilities: Leap shows the
 * jump binding and Reckless Peck its remappable key, each lighting up while in
 * play (white ready, amber live, grey on cooldown / airborne-gated).
 */
public class TerrorBirdAbilityHud implements IGuiOverlay {

    private static final int COLOR_UNAVAILABLE = 0x80A0A0A0;
    private static final int COLOR_READY = 0xFFFFFFFF;
    private static final int COLOR_ACTIVE = 0xFFFFC040;
    private static final int GAP = 12;

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) {
            return;
        }
        if (!(mc.f_91074_.m_20202_() instanceof TerrorBirdEntity bird) || bird.m_6688_() != mc.f_91074_) {
            return;
        }

        // Leap reads the f_92089_ mapping from f_91066_, while Reckless Peck reuses
        // KeyMap.BEAR_CHARGE, the same key TerrorBirdAbilityInputHandler watches.
        String[] labels = {
                "[" + mc.f_91066_.f_92089_.m_90863_().getString() + "] Leap",
                "[" + KeyMap.BEAR_CHARGE.m_90863_().getString() + "] Reckless Peck",
        };
        // Leap is never shown as active, only as ready while m_20096_() is true; the peck has no
        // ground check here.
        int[] colors = {
                bird.m_20096_() ? COLOR_READY : COLOR_UNAVAILABLE,
                bird.isRecklessPecking() ? COLOR_ACTIVE
                        : bird.isRecklessReady() ? COLOR_READY : COLOR_UNAVAILABLE,
        };

        Font font = mc.f_91062_;
        // With label widths of 50 and 90 the row is 12 + 140 = 152 wide, so on a 320-wide screen
        // it starts at x 84, 34 pixels below the vertical centre.
        int total = GAP * (labels.length - 1);
        for (String text : labels) {
            total += font.m_92895_(text);
        }
        int x = (screenWidth - total) / 2;
        int y = screenHeight / 2 + 34;
        for (int i = 0; i < labels.length; i++) {
            graphics.m_280488_(font, labels[i], x, y, colors[i]);
            x += font.m_92895_(labels[i]) + GAP;
        }
    }
}
