package com.yandex.passport.internal.report;

public final class CreateMasterProfileEvent extends DottedKey
{
    public static final CreateMasterProfileEvent instance;
    
    static {
        instance = new CreateMasterProfileEvent();
    }
    
    private CreateMasterProfileEvent() {
        super(null, "create_master_profile");
    }
    
    public static final class CreateButtonClickEvent extends DottedKey
    {
        public static final CreateButtonClickEvent instance;
        
        static {
            instance = new CreateButtonClickEvent();
        }
        
        private CreateButtonClickEvent() {
            // Reading CreateMasterProfileEvent.instance initializes the outer class first, so the
            // parent handed over is already built and not null.
            super(CreateMasterProfileEvent.instance, "create_button_click");
        }
    }
    
    public static final class CreateButtonShowEvent extends DottedKey
    {
        public static final CreateButtonShowEvent instance;
        
        static {
            instance = new CreateButtonShowEvent();
        }
        
        private CreateButtonShowEvent() {
            super(CreateMasterProfileEvent.instance, "create_button_show");
        }
    }
    
    public static final class ShowMasterChooserEvent extends DottedKey
    {
        public static final ShowMasterChooserEvent instance;
        
        static {
            instance = new ShowMasterChooserEvent();
        }
        
        private ShowMasterChooserEvent() {
            super(CreateMasterProfileEvent.instance, "show_master_chooser");
        }
    }
}
