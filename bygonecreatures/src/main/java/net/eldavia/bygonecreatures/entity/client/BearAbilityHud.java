/*
 * Draws the bear's three ability labels as one centred row, but only while the local player's
 * m_20202_() is a BearEntity whose m_6688_() is that same player. Each frame it rebuilds the text
 * from the current key bindings, picks a colour per label from the bear's tick, cooldown and
 * ground state, measures the row with the font and draws it left to right. It keeps no state
 * between frames.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Compact bottom-centre line of the mounted bear's abilities: each label shows
 * the binding's current key and lights up while the move plays (white when
 * ready, grey when on cooldown or blocked by being airborne). The line sits
 * below the crosshair.
 */
public class BearAbilityHud implements IGuiOverlay {

    /**
     * ARGB colours passed straight to the draw call; GAP is the pixel space between two labels.
     */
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
        if (!(mc.f_91074_.m_20202_() instanceof BearEntity bear) || bear.m_6688_() != mc.f_91074_) {
            return;
        }

        boolean onGround = bear.m_20096_();
        String[] labels = {
                label(KeyMap.BEAR_ROAR, "Roar"),
                label(KeyMap.BEAR_CHARGE, "Charge"),
                label(KeyMap.BEAR_POUND, "Pound"),
        };
        // Each entry has two checks: a move in play wins, otherwise readiness decides; Charge and
        // Pound also need onGround, Roar does not.
        int[] colors = {
                bear.getRoarTick() > 0 ? COLOR_ACTIVE : bear.isAbilityReady(BearEntity.ABILITY_ROAR) ? COLOR_READY : COLOR_UNAVAILABLE,
                bear.isCharging() ? COLOR_ACTIVE : bear.isAbilityReady(BearEntity.ABILITY_CHARGE) && onGround ? COLOR_READY : COLOR_UNAVAILABLE,
                bear.getPoundTick() > 0 ? COLOR_ACTIVE : bear.isAbilityReady(BearEntity.ABILITY_POUND) && onGround ? COLOR_READY : COLOR_UNAVAILABLE,
        };

        Font font = mc.f_91062_;
        // Gaps sit only between labels, so three labels add two. Widths of 40, 52 and 46 give 24 +
        // 138 = 162, so on a 320-wide screen x starts at 79, and the row sits 34 pixels below the
        // vertical centre.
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

    private static String label(KeyMapping key, String name) {
        // The binding's text is read every frame, so a remapped key shows at once; a key shown as
        // R gives "[R] Roar".
        return "[" + key.m_90863_().getString() + "] " + name;
    }
}
