package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.PteraEntity;

import software.bernie.geckolib.core.animation.AnimationState;

public class PteraModel extends ModGeoModel<PteraEntity> {
    public PteraModel() {
        super("ptera");
    }

    /** Banks the body by the flight roll and turns it by the yaw wobble, both given in degrees. */
    @Override
    public void setCustomAnimations(PteraEntity bird, long instanceId, AnimationState<PteraEntity> state) {
        super.setCustomAnimations(bird, instanceId, state);
        float partialTick = state.getPartialTick();
        this.getBone("body").ifPresent(body -> {
            body.setRotZ((float) Math.toRadians(bird.getFlightRoll(partialTick)));
            body.setRotY((float) Math.toRadians(bird.getFlightYawWobble(partialTick)));
        });
    }
}
