/*
 * Singleton template descriptor whose only state is a fixed template id, returned by
 * getTemplateId; equality, hash and string form depend only on the class.
 */
package app.template;

public final class BeriZaryadPushTemplate implements TemplateDescriptor {
    public static final BeriZaryadPushTemplate INSTANCE = new BeriZaryadPushTemplate();
    private static final String templateId;

    private BeriZaryadPushTemplate() {
    }

    static {
        templateId = "bm-bz-push-popup";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, since no per-instance state exists to
        // compare.
        if (!(other instanceof BeriZaryadPushTemplate)) {
            return false;
        }
        return true;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public int hashCode() {
        // A fixed hash agrees with equals, which treats every instance of this class as equal.
        return -2055773277;
    }

    @Override
    public String toString() {
        return "BeriZaryadPushTemplate";
    }
}
