package components;

public final class ComponentResolver {
    public static int initMarker;
}
