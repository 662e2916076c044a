package yandex.auto.auth.sdk;

public final class R {
    private R() {
    }
}
