/*
 * Checks DelegatingVisitor through a Forwarder subclass that adds nothing, so all behavior
 * observed comes from the base class. A Recorder at the end of the chain logs each call's name and
 * arguments as text and returns fixed sentinel visitors. visitAll drives one call of each kind
 * through the chain. The tests expect calls and return values to arrive unchanged, null results
 * when there is no delegate, constructor rejection of bad API values, and
 * UnsupportedOperationException for calls made below their API threshold.
 */
package visitor.chain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class DelegatingVisitorTest {

    /**
     * Distinct anonymous instances let the return check compare by identity, so a visitor replaced
     * along the way would be caught.
     */
    static final ModuleVisitor MODULE = new ModuleVisitor() { };
    static final AnnotationVisitor ANNOTATION = new AnnotationVisitor() { };
    static final AnnotationVisitor TYPE_ANNOTATION = new AnnotationVisitor() { };
    static final RecordComponentVisitor RECORD_COMPONENT = new RecordComponentVisitor() { };
    static final FieldVisitor FIELD = new FieldVisitor() { };
    static final MethodVisitor METHOD = new MethodVisitor() { };

    /**
     * Exposes the two-argument constructor; the delegate may be null to end the chain.
     */
    static class Forwarder extends DelegatingVisitor {
        Forwarder(int api, DelegatingVisitor delegate) throws Throwable {
            super(api, delegate);
        }
    }

    static class Recorder extends DelegatingVisitor {
        /**
         * Entries are kept in call order, so the expected list also checks the order of
         * forwarding.
         */
        final List<String> calls = new ArrayList<>();

        Recorder() throws Throwable {
            super(589824);
        }

        private void record(String name, Object... args) {
            // deepToString prints nested arrays such as interfaces and exceptions by content, and
            // boxed ints in decimal, which is why 0x10021 shows up as 65569.
            calls.add(name + Arrays.deepToString(args));
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            record("visit", version, access, name, signature, superName, interfaces);
        }

        @Override
        public void visitSource(String source, String debug) {
            record("visitSource", source, debug);
        }

        @Override
        public ModuleVisitor visitModule(String name, int access, String version) {
            record("visitModule", name, access, version);
            return MODULE;
        }

        @Override
        public void visitNestHost(String nestHost) {
            record("visitNestHost", nestHost);
        }

        @Override
        public void visitOuterClass(String owner, String name, String descriptor) {
            record("visitOuterClass", owner, name, descriptor);
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            record("visitAnnotation", descriptor, visible);
            return ANNOTATION;
        }

        @Override
        public AnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
            record("visitTypeAnnotation", typeRef, typePath, descriptor, visible);
            return TYPE_ANNOTATION;
        }

        @Override
        public void visitAttribute(Attribute attribute) {
            record("visitAttribute", attribute);
        }

        @Override
        public void visitPermittedSubclass(String type) {
            record("visitPermittedSubclass", type);
        }

        @Override
        public void visitNestMember(String type) {
            record("visitNestMember", type);
        }

        @Override
        public void visitInnerClass(String name, String outerName, String innerName, int access) {
            record("visitInnerClass", name, outerName, innerName, access);
        }

        @Override
        public RecordComponentVisitor visitRecordComponent(String name, String descriptor, String signature) {
            record("visitRecordComponent", name, descriptor, signature);
            return RECORD_COMPONENT;
        }

        @Override
        public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
            record("visitField", access, name, descriptor, signature, value);
            return FIELD;
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
            record("visitMethod", access, name, descriptor, signature, exceptions);
            return METHOD;
        }

        @Override
        public void visitEnd() {
            record("visitEnd");
        }
    }

    /**
     * Single shared instances, so the expected strings can embed their default toString output.
     */
    private static final TypePath TYPE_PATH = new TypePath();
    private static final Attribute ATTRIBUTE = new Attribute();

    // Makes every call of the chain once and answers the visitors it returns.
    private static List<Object> visitAll(DelegatingVisitor visitor) throws Throwable {
        // Only the six calls that return a visitor are collected, in the order module, annotation,
        // type annotation, record component, field, method.
        List<Object> returned = new ArrayList<>();
        visitor.visit(61, 0x10021, "p/C", "sig", "java/lang/Object", new String[] {"p/I"});
        visitor.visitSource("C.java", "debug");
        returned.add(visitor.visitModule("m", 1, "1.0"));
        visitor.visitNestHost("p/Host");
        visitor.visitOuterClass("p/Outer", "run", "()V");
        returned.add(visitor.visitAnnotation("Lp/A;", true));
        returned.add(visitor.visitTypeAnnotation(7, TYPE_PATH, "Lp/T;", false));
        visitor.visitAttribute(ATTRIBUTE);
        visitor.visitPermittedSubclass("p/Sub");
        visitor.visitNestMember("p/Member");
        visitor.visitInnerClass("p/C$In", "p/C", "In", 8);
        returned.add(visitor.visitRecordComponent("x", "I", null));
        returned.add(visitor.visitField(2, "f", "J", null, 42L));
        returned.add(visitor.visitMethod(1, "m", "()V", null, new String[] {"java/io/IOException"}));
        visitor.visitEnd();
        return returned;
    }

    @Test
    void forwardsEveryCallToTheNextVisitorAndReturnsItsAnswer() throws Throwable {
        Recorder next = new Recorder();

        // One Forwarder sits in front of the Recorder, and the recorder must see exactly the same
        // calls, in order, with unchanged arguments.
        List<Object> returned = visitAll(new Forwarder(589824, next));

        assertEquals(List.of(
                "visit[61, 65569, p/C, sig, java/lang/Object, [p/I]]",
                "visitSource[C.java, debug]",
                "visitModule[m, 1, 1.0]",
                "visitNestHost[p/Host]",
                "visitOuterClass[p/Outer, run, ()V]",
                "visitAnnotation[Lp/A;, true]",
                "visitTypeAnnotation[7, " + TYPE_PATH + ", Lp/T;, false]",
                "visitAttribute[" + ATTRIBUTE + "]",
                "visitPermittedSubclass[p/Sub]",
                "visitNestMember[p/Member]",
                "visitInnerClass[p/C$In, p/C, In, 8]",
                "visitRecordComponent[x, I, null]",
                "visitField[2, f, J, null, 42]",
                "visitMethod[1, m, ()V, null, [java/io/IOException]]",
                "visitEnd[]"), next.calls);
        // List.equals compares elements with equals, which these anonymous classes inherit from
        // Object, so this checks identity and order.
        assertEquals(List.of(MODULE, ANNOTATION, TYPE_ANNOTATION, RECORD_COMPONENT, FIELD, METHOD), returned);
    }

    @Test
    void endOfChainReturnsNullAndThrowsNothing() throws Throwable {
        // A null delegate ends the chain. Void calls must simply return, and every call that
        // returns a visitor must give null.
        List<Object> returned = visitAll(new Forwarder(589824, null));

        // Arrays.asList is used here because List.of rejects null elements.
        assertEquals(Arrays.asList(null, null, null, null, null, null), returned);
    }

    @Test
    void constructorRejectsUnknownApiAndExperimentalApiWithoutPreviewClass() {
        // The test expects the rejected API value itself as the exception message.
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> new Forwarder(5, null));
        assertEquals("5", unknown.getMessage());
        // The test treats 17432576 as the experimental API value and expects ApiVersionChecker's
        // IllegalStateException, whose message names the visitor's class.
        IllegalStateException experimental = assertThrows(IllegalStateException.class, () -> new Forwarder(17432576, null));
        assertTrue(experimental.getMessage().contains(Forwarder.class.getName()));
    }

    /**
     * Functional interface, so each gated call can be stored as a lambda map key and replayed on
     * different visitors.
     */
    interface Call {
        void on(DelegatingVisitor visitor) throws Throwable;
    }

    @Test
    void gatedCallsThrowBelowTheirApiAndForwardAtIt() throws Throwable {
        // Each call maps to the lowest API value at which it is expected to forward. Lambdas keep
        // Object's identity equality, so Map.of accepts them as distinct keys.
        Map<Call, Integer> thresholds = Map.of(
                v -> v.visit(61, 0x10000, "p/C", null, null, null), 524288,
                v -> v.visitModule("m", 0, null), 393216,
                v -> v.visitNestHost("p/Host"), 458752,
                v -> v.visitTypeAnnotation(0, null, "Lp/T;", true), 327680,
                v -> v.visitPermittedSubclass("p/Sub"), 589824,
                v -> v.visitNestMember("p/Member"), 458752,
                v -> v.visitRecordComponent("x", "I", null), 524288);
        // Map.of gives no fixed iteration order, so each gate is checked on its own with new
        // visitors.
        for (Map.Entry<Call, Integer> gate : thresholds.entrySet()) {
            int threshold = gate.getValue();
            // One step of 65536 below the threshold must make the call throw; for example, 524288
            // - 65536 = 458752. That lower value must itself be accepted by the constructor, or
            // the test fails at construction instead.
            DelegatingVisitor below = new Forwarder(threshold - 65536, new Recorder());
            assertThrows(UnsupportedOperationException.class, () -> gate.getKey().on(below), "below " + threshold);

            Recorder next = new Recorder();
            // At the threshold, the call must reach a fresh recorder exactly once.
            gate.getKey().on(new Forwarder(threshold, next));
            assertEquals(1, next.calls.size(), "at " + threshold);
        }
    }
}
