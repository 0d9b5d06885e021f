package net.eldavia.bygonecreatures.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.PteraEntity;
import net.eldavia.bygonecreatures.entity.custom.RaptorEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class RendererTest {
    private static float scaleOf(RaptorRenderer r, RaptorEntity twin) {
        PoseStack pose = new PoseStack();
        r.scaleModelForRender(1, 1, pose, twin, null, false, 0, 0, 0);
        return pose.m_85850_().m_252922_().m00();
    }

    @Test
    void raptorDrawsAtNineTenthsAndItsBabiesAtHalf() {
        StandInSides s = TestSupport.world();
        RaptorEntity raptor = s.spawn(ModEntityTypes.RAPTOR.get(), 0, 64, 0);
        RaptorRenderer r = (RaptorRenderer) Minecraft.m_91087_().m_91290_().m_114382_(s.twin(raptor));
        assertEquals(0.9F, scaleOf(r, s.twin(raptor)), 1e-6);
        raptor.m_6863_(true);
        s.tick();
        assertEquals(0.5F, scaleOf(r, s.twin(raptor)), 1e-6);
    }

    @Test
    @SuppressWarnings("unchecked")
    void pteraShowsCodOrSalmonInItsJawOnlyWhileHoldingAFish() throws Exception {
        StandInSides s = TestSupport.world();
        Field f = PteraEntity.class.getDeclaredField("HAS_FISH");
        f.setAccessible(true);
        EntityDataAccessor<Boolean> hasFish = (EntityDataAccessor<Boolean>) f.get(null);
        List<ItemRenderer.Rendered> drawn = Minecraft.m_91087_().m_91291_().rendered;
        boolean cod = false, salmon = false;
        for (int i = 0; i < 2; i++) {
            EntityType.f_20556_.m_20615_(s.server); // shifts the next id's parity
            PteraEntity bird = s.spawn(ModEntityTypes.PTERA.get(), 0, 80, 0);
            PteraEntity twin = s.twin(bird);
            PteraRenderer r = (PteraRenderer) Minecraft.m_91087_().m_91290_().m_114382_(twin);
            if (r.getGeoModel().getBone("upjaw").isEmpty()) r.getGeoModel().addBone("upjaw");
            drawn.clear();
            r.m_7392_(twin, 0, 0, new PoseStack(), null, 0);
            assertTrue(drawn.isEmpty(), "no fish, nothing in the jaw");
            twin.m_20088_().m_135381_(hasFish, true); // as synced from a bird that caught one
            r.m_7392_(twin, 0, 0, new PoseStack(), null, 0);
            assertEquals(1, drawn.size());
            assertSame(twin, drawn.get(0).entity());
            assertEquals(ItemDisplayContext.GROUND, drawn.get(0).context());
            boolean even = twin.m_19879_() % 2 == 0;
            assertSame(even ? Items.f_42526_ : Items.f_42527_, drawn.get(0).stack().m_41720_());
            cod |= even;
            salmon |= !even;
        }
        assertTrue(cod && salmon);
    }
}
