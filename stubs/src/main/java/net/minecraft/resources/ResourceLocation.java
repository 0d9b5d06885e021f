// Stand-in for Minecraft 1.20.1's ResourceLocation, written for this project's build: only the members it calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String f_135804_;
    protected final String f_135805_;

    /**
     * Does no character check, where Minecraft throws ResourceLocationException on an invalid
     * namespace or path.
     */
    public ResourceLocation(String namespace, String path) { this.f_135804_ = namespace; this.f_135805_ = path; }
    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        this.f_135804_ = i > 0 ? id.substring(0, i) : "minecraft";
        this.f_135805_ = i >= 0 ? id.substring(i + 1) : id;
    }

    public String m_135815_() { return f_135805_; }
    public String m_135827_() { return f_135804_; }
    public int compareTo(ResourceLocation o) { int c = f_135805_.compareTo(o.f_135805_); return c != 0 ? c : f_135804_.compareTo(o.f_135804_); }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.f_135804_.equals(f_135804_) && r.f_135805_.equals(f_135805_); }
    @Override public int hashCode() { return 31 * f_135804_.hashCode() + f_135805_.hashCode(); }
    @Override public String toString() { return f_135804_ + ":" + f_135805_; }
}
