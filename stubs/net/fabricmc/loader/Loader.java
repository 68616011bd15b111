// Stand-in for Fabric Loader: reads fabric.mod.json and the mod's lang file from the classpath,
// applies each client mixin's @Inject(at = @At("TAIL")) handlers, which the stand-in's target methods call
// through tail(), and calls the main and client entrypoints once.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2588;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Loader {
    private record Handler(Object mixin, Method method) {}

    private static final Map<String, List<Handler>> TAIL = new HashMap<>();
    private static boolean loaded;

    public static synchronized void load() throws IOException, ReflectiveOperationException {
        if (loaded) return;
        loaded = true;
        JsonObject mod = read("fabric.mod.json");
        read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(e -> class_2588.LANG.put(e.getKey(), e.getValue().getAsString()));
        // Only each config's client list is applied, and below only @Inject handlers at TAIL are
        // kept. Mixin also applies the common and server lists and weaves every injection into the
        // target's bytecode.
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client"))
                applyMixin(mixins.get("package").getAsString() + "." + name.getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main"))
            ((ModInitializer) create(main.getAsString())).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
    }

    /** Calls the TAIL handlers injected into this method of the target class. */
    public static void tail(Class<?> target, String method, Object... args) {
        Object[] withInfo = Arrays.copyOf(args, args.length + 1);
        withInfo[args.length] = new CallbackInfo(method, false);
        for (Handler handler : TAIL.getOrDefault(target.getName() + "." + method, List.of())) {
            try {
                handler.method().invoke(handler.mixin(), withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void applyMixin(String name) throws IOException, ReflectiveOperationException {
        // @Mixin is kept in the class file only, so its targets are read with ASM.
        ClassNode node = new ClassNode();
        try (InputStream in = open(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<Object> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations)
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class)))
                targets.addAll((List<?>) annotation.values.get(annotation.values.indexOf("value") + 1));
        // One instance per mixin class receives every handler call; with Mixin, the handlers are
        // merged into the target class and run on the target object.
        Object mixin = create(name);
        for (Method method : mixin.getClass().getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null || !inject.at()[0].value().equals("TAIL")) continue;
            method.setAccessible(true);
            for (Object target : targets)
                for (String targetMethod : inject.method())
                    TAIL.computeIfAbsent(((Type) target).getClassName() + "." + targetMethod, k -> new ArrayList<>())
                            .add(new Handler(mixin, method));
        }
    }

    private static Object create(String name) throws ReflectiveOperationException {
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    private static InputStream open(String resource) {
        return Loader.class.getClassLoader().getResourceAsStream(resource);
    }

    private static JsonObject read(String resource) throws IOException {
        try (var reader = new InputStreamReader(open(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
