/*
 * A ModGeoModel whose files all follow the name "raptor", with nothing added.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.RaptorEntity;

public class RaptorModel extends ModGeoModel<RaptorEntity> {
    public RaptorModel() {
        super("raptor");
    }
}
