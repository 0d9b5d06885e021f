// Stand-in for Minecraft 1.20.1's Level, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// Stand-in: a block map, a fluid map and an entity list; effects nobody reads back are recorded in public lists.
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension")); // stand-in only
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final GameRules gameRules = new GameRules();
    private long gameTime, dayTime;

    // ---- stand-in only: state and records ----
    public ResourceKey<Level> dimension = f_46428_;
    public final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, Integer> columnTop = new HashMap<>();
    private int terrainChanges, terrainCopied = -1; // stand-in only: for copyTerrainTo
    public final Set<TagKey<Biome>> biomeTags = new HashSet<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final List<PostedGameEvent> gameEvents = new ArrayList<>();

    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record AddedParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz, int count, double speed) {}
    public record EntityEvent(Entity entity, byte event) {}
    public record PostedGameEvent(GameEvent event, Vec3 pos, GameEvent.Context context) {}

    protected Level(boolean isClientSide) { this.f_46443_ = isClientSide; }

    private static long column(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

    // stand-in only: a fluid at a position regardless of its block (e.g. waterlogged); null clears it
    public void setFluid(BlockPos pos, @Nullable FluidState fluid) { terrainChanges++; if (fluid == null) fluids.remove(pos.m_7949_()); else fluids.put(pos.m_7949_(), fluid); }

    // stand-in only: what chunk sending does for the client, the other level takes these blocks and fluids (when they changed),
    // and a block entity of its own for each of these, made by its block; one of the same type already there stays
    public void copyTerrainTo(Level other) {
        if (other.terrainCopied == terrainChanges) return;
        other.terrainCopied = terrainChanges;
        other.blocks.clear();
        other.blocks.putAll(blocks);
        other.fluids.clear();
        other.fluids.putAll(fluids);
        other.columnTop.clear();
        other.columnTop.putAll(columnTop);
        other.blockEntities.entrySet().removeIf(e -> blockEntities.get(e.getKey()) == null || blockEntities.get(e.getKey()).m_58903_() != e.getValue().m_58903_());
        blockEntities.forEach((pos, be) -> other.blockEntities.computeIfAbsent(pos, p -> {
            BlockEntity copy = ((EntityBlock) be.m_58900_().m_60734_()).m_142194_(p, be.m_58900_());
            if (copy != null) copy.m_142339_(other);
            return copy;
        }));
    }

    // stand-in only: one server tick of the entity list (roots tick their riders), then game and day time advance
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_() && e.m_20202_() == null) e.tickWithPassengers();
        entities.removeIf(Entity::m_213877_);
        gameTime++;
        if (gameRules.m_46207_(GameRules.f_46140_)) dayTime++;
    }

    // ---- blocks and fluids ----
    public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s == null ? Blocks.f_50016_.m_49966_() : s; }
    public FluidState m_6425_(BlockPos pos) { FluidState f = fluids.get(pos); return f != null ? f : m_8055_(pos).m_60819_(); }
    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Only the shape-update pass to the six neighbours runs here, and bit 16 of flags skips it;
     * vanilla also sends neighbour-changed calls for bit 1, relights, syncs clients for bit 2 and
     * bounds the recursion, none of which happens here.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        terrainChanges++;
        fluids.remove(pos);
        columnTop.merge(column(pos.m_123341_(), pos.m_123343_()), pos.m_123342_(), Math::max);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity be = eb.m_142194_(pos, state);
            if (be != null) { be.m_142339_(this); blockEntities.put(pos, be); }
        }
        if ((flags & 16) == 0) for (Direction d : Direction.values()) {
            BlockPos np = pos.m_121945_(d);
            BlockState ns = m_8055_(np);
            if (ns.m_60795_()) continue;
            BlockState updated = ns.m_60728_(d.m_122424_(), state, this, np, pos);
            if (updated != ns) m_7731_(np, updated, flags & ~34);
        }
        return true;
    }

    // stand-in: no drops
    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity breaker, int depth) {
        // Vanilla also plays the break particles and sound through a level event; here only the
        // block-destroy game event is posted, and drop and depth are ignored.
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        boolean done = m_7731_(pos, m_6425_(pos).m_76188_(), 3);
        if (done) m_214171_(GameEvent.f_157794_, Vec3.m_82512_(pos), new GameEvent.Context(breaker, state));
        return done;
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        Integer top = columnTop.get(column(x, z));
        if (top != null) for (int y = Math.min(top, m_151558_() - 1); y >= m_141937_(); y--)
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        return m_141937_();
    }

    /**
     * The position is ignored: every column reports the same tags, those in biomeTags, and the
     * holder gives only the tag check.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder<>() {
            public boolean m_203656_(TagKey<Biome> tag) { return biomeTags.contains(tag); }
        };
    }

    // ---- entities ----
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    @Nullable public Entity m_6815_(int id) { for (Entity e : entities) if (e.m_19879_() == id) return e; return null; }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(e)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    // ---- time, rules, dimension ----
    public long m_46467_() { return gameTime; }
    protected void setDayTimeInternal(long time) { this.dayTime = time; }
    public GameRules m_46469_() { return gameRules; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public boolean m_5776_() { return f_46443_; }
    /**
     * Difficulty is fixed at Normal with zero inhabited time and zero moon brightness, where
     * vanilla reads the world's difficulty and the chunk's inhabited time.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(Difficulty.NORMAL, dayTime, 0L, 0.0F); }

    public float m_46942_(float partialTick) {
        double d = Mth.m_14185_(dayTime / 24000.0D - 0.25D);
        return (float) (d * 2.0D + (0.5D - Math.cos(d * Math.PI) / 2.0D)) / 3.0F;
    }
    /**
     * Only the time of day counts, with no rain or thunder term as in vanilla; day time 6000 gives
     * 0 (day) and 18000 gives 11 (night).
     */
    public int m_7445_() { return (int) ((1.0D - (0.5D + 2.0D * Mth.m_14008_(Math.cos(m_46942_(1.0F) * Math.PI * 2), -0.25D, 0.25D))) * 11.0D); }
    public boolean m_46461_() { return m_7445_() < 4; }
    public boolean m_46462_() { return !m_46461_(); }

    // ---- recorded effects ----
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }
    public void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) { particles.add(new AddedParticle(p, x, y, z, dx, dy, dz, 1, 0.0D)); }
    /**
     * force is ignored, and the particle is recorded as m_7106_ would record it.
     */
    public void m_6493_(ParticleOptions p, boolean force, double x, double y, double z, double dx, double dy, double dz) { m_7106_(p, x, y, z, dx, dy, dz); }
    public net.minecraft.world.damagesource.DamageSources m_269111_() { return damageSources; }
    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();
    public void m_7605_(Entity entity, byte event) { entityEvents.add(new EntityEvent(entity, event)); }
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) { gameEvents.add(new PostedGameEvent(event, pos, context)); }
    public void m_220400_(@Nullable Entity entity, GameEvent event, Vec3 pos) { m_214171_(event, pos, new GameEvent.Context(entity, null)); }
}
