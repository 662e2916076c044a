package homebundle

/** The optional values a subscription SDK home container is created with. */
class PlusHomeBundle
