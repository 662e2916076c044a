package com.yandex.passport.internal.report;

public final class ExperimentsEvent extends DottedKey
{
    public static final ExperimentsEvent instance;
    
    static {
        instance = new ExperimentsEvent();
    }
    
    private ExperimentsEvent() {
        super(null, "experiments");
    }
    
    public static final class ExperimentsParseErrorEvent extends DottedKey
    {
        public static final ExperimentsParseErrorEvent instance;
        
        static {
            instance = new ExperimentsParseErrorEvent();
        }
        
        private ExperimentsParseErrorEvent() {
            // Accessing ExperimentsEvent.instance here runs the outer static block first, so the
            // parent is constructed before this child.
            super(ExperimentsEvent.instance, "parse_error");
        }
    }
    
    public static final class ExperimentsUpdateErrorEvent extends DottedKey
    {
        public static final ExperimentsUpdateErrorEvent instance;
        
        static {
            instance = new ExperimentsUpdateErrorEvent();
        }
        
        private ExperimentsUpdateErrorEvent() {
            super(ExperimentsEvent.instance, "update_error");
        }
    }
    
    public static final class ExperimentsUpdateSuccessEvent extends DottedKey
    {
        public static final ExperimentsUpdateSuccessEvent instance;
        
        static {
            instance = new ExperimentsUpdateSuccessEvent();
        }
        
        private ExperimentsUpdateSuccessEvent() {
            super(ExperimentsEvent.instance, "update_success");
        }
    }
}
