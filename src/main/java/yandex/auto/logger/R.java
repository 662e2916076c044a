package yandex.auto.logger;

public final class R {
    private R() {
    }
}
