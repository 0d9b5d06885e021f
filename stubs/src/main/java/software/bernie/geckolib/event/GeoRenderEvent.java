// Stand-in for GeckoLib 4's GeoRenderEvent, written for this project's build: only the members it calls.
package software.bernie.geckolib.event;

public interface GeoRenderEvent {
    interface Entity extends GeoRenderEvent {
        class Pre extends net.minecraftforge.eventbus.api.Event implements Entity {}
    }
}
