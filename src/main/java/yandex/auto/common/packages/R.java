package yandex.auto.common.packages;

public final class R {
    private R() {
    }
}
