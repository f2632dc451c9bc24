package visitor.chain;

public abstract class DelegatingVisitor {

    protected final int api;
    protected DelegatingVisitor delegate;

    private static final String[] decodedNames;
    private static final String[] nameCache;

    // Builds the string table: chunks of the data strings, each XORed with a rolling mask.
    static {
        String[] strings = new String[8];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0010';
        int position = -1;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 7;
                        break;
                    case 2:
                        mask = 117;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 44;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (2 ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            break;
        }

        String secondData = "";
        int secondLength = ""
                .length();
        char secondChunkLength = '!';
        int secondPosition = -1;
        while (secondLength > 0) {
            secondPosition++;
            char[] chars = secondData.substring(secondPosition, secondPosition + secondChunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 7;
                        break;
                    case 2:
                        mask = 117;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 44;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (106 ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            secondPosition += secondChunkLength;
            if (secondPosition < secondLength) {
                secondChunkLength = secondData.charAt(secondPosition);
                continue;
            }
            break;
        }

        decodedNames = strings;
        nameCache = new String[8];
    }

    public DelegatingVisitor(int api) throws Throwable {
        this(api, null);
    }

    public DelegatingVisitor(int api, DelegatingVisitor delegate) throws Throwable {
        long key = 61454066436018L;
        String flowKey = MethodVisitor.flowKey();
        int checkedApi;
        if (flowKey == null) {
            checkedApi = 589824;
        } else {
            if (api != 589824 && api != 524288 && api != 458752 && api != 393216
                    && api != 327680 && api != 262144 && api != 17432576) {
                throw rethrow(new IllegalArgumentException(decodeString(1674288180
                        + (char) -6700,
                        -1674419250 - -(char) -10521, (int) key) + api));
            }
            checkedApi = 17432576;
        }
        if (api == checkedApi) {
            ApiVersionChecker.check(this);
        }
        this.api = api;
        this.delegate = delegate;
    }

    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) throws Exception {
        long key = 124140574153335L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 524288 && (access & 0x10000) != 0) {
                throw new UnsupportedOperationException(decodeString(-1160493780 + -(char) -6816, 1160624850 - (char) -7906,
                        (int) key));
            }
            if (this.delegate == null) {
                return;
            }
            target = this.delegate;
        }
        target.visit(version, access, name, signature, superName, interfaces);
    }

    public void visitSource(String source, String debug) throws Exception {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return;
        }
        target.visitSource(source, debug);
    }

    public ModuleVisitor visitModule(String name, int access, String version) throws Throwable {
        long key = 50204999590624L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 393216) {
                throw new UnsupportedOperationException(decodeString(1126939860 - (char) -10884, 1126808790 + (char) -12645,
                        (int) key));
            }
            if (this.delegate == null) {
                return null;
            }
            target = this.delegate;
        }
        return target.visitModule(name, access, version);
    }

    public void visitNestHost(String nestHost) {
        long key = 30923834401174L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 458752) {
                throw new UnsupportedOperationException(decodeString(69860310 + 26713, 69860310 + 23892, (int) key));
            }
            if (this.delegate == null) {
                return;
            }
            target = this.delegate;
        }
        target.visitNestHost(nestHost);
    }

    public void visitOuterClass(String owner, String name, String descriptor) throws Exception {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return;
        }
        target.visitOuterClass(owner, name, descriptor);
    }

    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) throws Throwable {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return null;
        }
        return target.visitAnnotation(descriptor, visible);
    }

    public AnnotationVisitor visitTypeAnnotation(int typeRef, TypePath typePath, String descriptor, boolean visible) throws Throwable {
        long key = 75441220353159L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 327680) {
                throw new UnsupportedOperationException(decodeString(119797980 - 16291, -119797980 - -23946, (int) key));
            }
            if (this.delegate == null) {
                return null;
            }
            target = this.delegate;
        }
        return target.visitTypeAnnotation(typeRef, typePath, descriptor, visible);
    }

    public void visitAttribute(Attribute attribute) {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return;
        }
        target.visitAttribute(attribute);
    }

    public void visitPermittedSubclass(String type) throws Exception {
        long key = 91702751256200L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 589824) {
                throw new UnsupportedOperationException(decodeString(904514070 - 11999, -904514070 - -3800, (int) key));
            }
            if (this.delegate == null) {
                return;
            }
            target = this.delegate;
        }
        target.visitPermittedSubclass(type);
    }

    public void visitNestMember(String type) throws Exception {
        long key = 116218137826479L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 458752) {
                throw new UnsupportedOperationException(decodeString(617732910 + 13797, 617732910 + 16811, (int) key));
            }
            if (this.delegate == null) {
                return;
            }
            target = this.delegate;
        }
        target.visitNestMember(type);
    }

    public void visitInnerClass(String name, String outerName, String innerName, int access) throws Exception {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return;
        }
        target.visitInnerClass(name, outerName, innerName, access);
    }

    public RecordComponentVisitor visitRecordComponent(String name, String descriptor, String signature) throws Throwable {
        long key = 33851575808871L;
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target;
        if (flowKey == null) {
            target = this;
        } else {
            if (this.api < 524288) {
                throw new UnsupportedOperationException(decodeString(-1356443430 - -(char) -23040, -1356443430 - -20298,
                        (int) key));
            }
            if (this.delegate == null) {
                return null;
            }
            target = this.delegate;
        }
        return target.visitRecordComponent(name, descriptor, signature);
    }

    public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) throws Throwable {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return null;
        }
        return target.visitField(access, name, descriptor, signature, value);
    }

    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) throws Throwable {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return null;
        }
        return target.visitMethod(access, name, descriptor, signature, exceptions);
    }

    public void visitEnd() {
        String flowKey = MethodVisitor.flowKey();
        DelegatingVisitor target = this.delegate;
        if (flowKey != null && target == null) {
            return;
        }
        target.visitEnd();
    }

    private static IllegalArgumentException rethrow(IllegalArgumentException exception) {
        return exception;
    }

    // Second decoding stage, cached per table index.
    private static String decodeString(int id, int seed, int key) {
        int index = (id ^ key ^ 0x45ba) & 0xffff;
        if (index >= decodedNames.length || decodedNames[index] == null) {
            return "";
        }
        if (nameCache[index] == null) {
            char[] chars = decodedNames[index].toCharArray();
            int shift;
            switch (chars[0] & 255) {
                case '\u0000':
                    shift = 124;
                    break;
                case '\u0001':
                    shift = 7;
                    break;
                case '\u0002':
                    shift = 140;
                    break;
                case '\u0003':
                    shift = 72;
                    break;
                case '\u0004':
                    shift = 109;
                    break;
                case '\u0005':
                    shift = 171;
                    break;
                case '\u0006':
                    shift = 31;
                    break;
                case '\u0007':
                    shift = 122;
                    break;
                case '\b':
                    shift = 154;
                    break;
                case '\t':
                    shift = 91;
                    break;
                case '\n':
                    shift = 208;
                    break;
                case '\u000b':
                    shift = 97;
                    break;
                case '\f':
                    shift = 147;
                    break;
                case '\r':
                    shift = 0;
                    break;
                case '\u000e':
                    shift = 207;
                    break;
                case '\u000f':
                    shift = 25;
                    break;
                case '\u0010':
                    shift = 252;
                    break;
                case '\u0011':
                    shift = 240;
                    break;
                case '\u0012':
                    shift = 119;
                    break;
                case '\u0013':
                    shift = 134;
                    break;
                case '\u0014':
                    shift = 169;
                    break;
                case '\u0015':
                    shift = 230;
                    break;
                case '\u0016':
                    shift = 185;
                    break;
                case '\u0017':
                    shift = 254;
                    break;
                case '\u0018':
                    shift = 51;
                    break;
                case '\u0019':
                    shift = 236;
                    break;
                case '\u001a':
                    shift = 77;
                    break;
                case '\u001b':
                    shift = 173;
                    break;
                case '\u001c':
                    shift = 111;
                    break;
                case '\u001d':
                    shift = 136;
                    break;
                case '\u001e':
                    shift = 121;
                    break;
                case '\u001f':
                    shift = 195;
                    break;
                case ' ':
                    shift = 186;
                    break;
                case '!':
                    shift = 210;
                    break;
                case '\"':
                    shift = 197;
                    break;
                case '#':
                    shift = 86;
                    break;
                case '$':
                    shift = 189;
                    break;
                case '%':
                    shift = 36;
                    break;
                case '&':
                    shift = 23;
                    break;
                case '\'':
                    shift = 229;
                    break;
                case '(':
                    shift = 138;
                    break;
                case ')':
                    shift = 145;
                    break;
                case '*':
                    shift = 2;
                    break;
                case '+':
                    shift = 12;
                    break;
                case ',':
                    shift = 149;
                    break;
                case '-':
                    shift = 1;
                    break;
                case '.':
                    shift = 152;
                    break;
                case '/':
                    shift = 250;
                    break;
                case '0':
                    shift = 105;
                    break;
                case '1':
                    shift = 106;
                    break;
                case '2':
                    shift = 14;
                    break;
                case '3':
                    shift = 193;
                    break;
                case '4':
                    shift = 13;
                    break;
                case '5':
                    shift = 110;
                    break;
                case '6':
                    shift = 139;
                    break;
                case '7':
                    shift = 3;
                    break;
                case '8':
                    shift = 172;
                    break;
                case '9':
                    shift = 245;
                    break;
                case ':':
                    shift = 104;
                    break;
                case ';':
                    shift = 247;
                    break;
                case '<':
                    shift = 9;
                    break;
                case '=':
                    shift = 58;
                    break;
                case '>':
                    shift = 21;
                    break;
                case '?':
                    shift = 144;
                    break;
                case '@':
                    shift = 174;
                    break;
                case 'A':
                    shift = 16;
                    break;
                case 'B':
                    shift = 98;
                    break;
                case 'C':
                    shift = 92;
                    break;
                case 'D':
                    shift = 88;
                    break;
                case 'E':
                    shift = 231;
                    break;
                case 'F':
                    shift = 255;
                    break;
                case 'G':
                    shift = 162;
                    break;
                case 'H':
                    shift = 157;
                    break;
                case 'I':
                    shift = 49;
                    break;
                case 'J':
                    shift = 158;
                    break;
                case 'K':
                    shift = 114;
                    break;
                case 'L':
                    shift = 32;
                    break;
                case 'M':
                    shift = 249;
                    break;
                case 'N':
                    shift = 177;
                    break;
                case 'O':
                    shift = 95;
                    break;
                case 'P':
                    shift = 27;
                    break;
                case 'Q':
                    shift = 40;
                    break;
                case 'R':
                    shift = 37;
                    break;
                case 'S':
                    shift = 222;
                    break;
                case 'T':
                    shift = 94;
                    break;
                case 'U':
                    shift = 15;
                    break;
                case 'V':
                    shift = 19;
                    break;
                case 'W':
                    shift = 73;
                    break;
                case 'X':
                    shift = 156;
                    break;
                case 'Y':
                    shift = 143;
                    break;
                case 'Z':
                    shift = 214;
                    break;
                case '[':
                    shift = 228;
                    break;
                case '\\':
                    shift = 201;
                    break;
                case ']':
                    shift = 180;
                    break;
                case '^':
                    shift = 42;
                    break;
                case '_':
                    shift = 28;
                    break;
                case '`':
                    shift = 251;
                    break;
                case 'a':
                    shift = 204;
                    break;
                case 'b':
                    shift = 112;
                    break;
                case 'c':
                    shift = 79;
                    break;
                case 'd':
                    shift = 151;
                    break;
                case 'e':
                    shift = 199;
                    break;
                case 'f':
                    shift = 163;
                    break;
                case 'g':
                    shift = 4;
                    break;
                case 'h':
                    shift = 176;
                    break;
                case 'i':
                    shift = 213;
                    break;
                case 'j':
                    shift = 224;
                    break;
                case 'k':
                    shift = 164;
                    break;
                case 'l':
                    shift = 81;
                    break;
                case 'm':
                    shift = 219;
                    break;
                case 'n':
                    shift = 142;
                    break;
                case 'o':
                    shift = 160;
                    break;
                case 'p':
                    shift = 46;
                    break;
                case 'q':
                    shift = 244;
                    break;
                case 'r':
                    shift = 101;
                    break;
                case 's':
                    shift = 55;
                    break;
                case 't':
                    shift = 87;
                    break;
                case 'u':
                    shift = 135;
                    break;
                case 'v':
                    shift = 50;
                    break;
                case 'w':
                    shift = 181;
                    break;
                case 'x':
                    shift = 102;
                    break;
                case 'y':
                    shift = 53;
                    break;
                case 'z':
                    shift = 220;
                    break;
                case '{':
                    shift = 5;
                    break;
                case '|':
                    shift = 159;
                    break;
                case '}':
                    shift = 63;
                    break;
                case '~':
                    shift = 165;
                    break;
                case 127:
                    shift = 200;
                    break;
                case 128:
                    shift = 166;
                    break;
                case 129:
                    shift = 64;
                    break;
                case 130:
                    shift = 30;
                    break;
                case 131:
                    shift = 107;
                    break;
                case 132:
                    shift = 212;
                    break;
                case 133:
                    shift = 217;
                    break;
                case 134:
                    shift = 226;
                    break;
                case 135:
                    shift = 60;
                    break;
                case 136:
                    shift = 123;
                    break;
                case 137:
                    shift = 67;
                    break;
                case 138:
                    shift = 178;
                    break;
                case 139:
                    shift = 221;
                    break;
                case 140:
                    shift = 39;
                    break;
                case 141:
                    shift = 66;
                    break;
                case 142:
                    shift = 125;
                    break;
                case 143:
                    shift = 62;
                    break;
                case 144:
                    shift = 96;
                    break;
                case 145:
                    shift = 150;
                    break;
                case 146:
                    shift = 113;
                    break;
                case 147:
                    shift = 26;
                    break;
                case 148:
                    shift = 78;
                    break;
                case 149:
                    shift = 194;
                    break;
                case 150:
                    shift = 237;
                    break;
                case 151:
                    shift = 41;
                    break;
                case 152:
                    shift = 216;
                    break;
                case 153:
                    shift = 225;
                    break;
                case 154:
                    shift = 209;
                    break;
                case 155:
                    shift = 93;
                    break;
                case 156:
                    shift = 22;
                    break;
                case 157:
                    shift = 90;
                    break;
                case 158:
                    shift = 47;
                    break;
                case 159:
                    shift = 118;
                    break;
                case 160:
                    shift = 192;
                    break;
                case 161:
                    shift = 48;
                    break;
                case 162:
                    shift = 132;
                    break;
                case 163:
                    shift = 56;
                    break;
                case 164:
                    shift = 24;
                    break;
                case 165:
                    shift = 75;
                    break;
                case 166:
                    shift = 89;
                    break;
                case 167:
                    shift = 82;
                    break;
                case 168:
                    shift = 120;
                    break;
                case 169:
                    shift = 239;
                    break;
                case 170:
                    shift = 69;
                    break;
                case 171:
                    shift = 218;
                    break;
                case 172:
                    shift = 61;
                    break;
                case 173:
                    shift = 6;
                    break;
                case 174:
                    shift = 8;
                    break;
                case 175:
                    shift = 44;
                    break;
                case 176:
                    shift = 45;
                    break;
                case 177:
                    shift = 38;
                    break;
                case 178:
                    shift = 103;
                    break;
                case 179:
                    shift = 137;
                    break;
                case 180:
                    shift = 59;
                    break;
                case 181:
                    shift = 17;
                    break;
                case 182:
                    shift = 234;
                    break;
                case 183:
                    shift = 43;
                    break;
                case 184:
                    shift = 241;
                    break;
                case 185:
                    shift = 238;
                    break;
                case 186:
                    shift = 29;
                    break;
                case 187:
                    shift = 11;
                    break;
                case 188:
                    shift = 148;
                    break;
                case 189:
                    shift = 126;
                    break;
                case 190:
                    shift = 71;
                    break;
                case 191:
                    shift = 188;
                    break;
                case 192:
                    shift = 246;
                    break;
                case 193:
                    shift = 80;
                    break;
                case 194:
                    shift = 57;
                    break;
                case 195:
                    shift = 211;
                    break;
                case 196:
                    shift = 84;
                    break;
                case 197:
                    shift = 35;
                    break;
                case 198:
                    shift = 175;
                    break;
                case 199:
                    shift = 161;
                    break;
                case 200:
                    shift = 52;
                    break;
                case 201:
                    shift = 76;
                    break;
                case 202:
                    shift = 83;
                    break;
                case 203:
                    shift = 155;
                    break;
                case 204:
                    shift = 167;
                    break;
                case 205:
                    shift = 253;
                    break;
                case 206:
                    shift = 34;
                    break;
                case 207:
                    shift = 65;
                    break;
                case 208:
                    shift = 116;
                    break;
                case 209:
                    shift = 108;
                    break;
                case 210:
                    shift = 10;
                    break;
                case 211:
                    shift = 187;
                    break;
                case 212:
                    shift = 248;
                    break;
                case 213:
                    shift = 18;
                    break;
                case 214:
                    shift = 182;
                    break;
                case 215:
                    shift = 205;
                    break;
                case 216:
                    shift = 133;
                    break;
                case 217:
                    shift = 202;
                    break;
                case 218:
                    shift = 130;
                    break;
                case 219:
                    shift = 179;
                    break;
                case 220:
                    shift = 115;
                    break;
                case 221:
                    shift = 128;
                    break;
                case 222:
                    shift = 190;
                    break;
                case 223:
                    shift = 215;
                    break;
                case 224:
                    shift = 153;
                    break;
                case 225:
                    shift = 100;
                    break;
                case 226:
                    shift = 33;
                    break;
                case 227:
                    shift = 168;
                    break;
                case 228:
                    shift = 227;
                    break;
                case 229:
                    shift = 206;
                    break;
                case 230:
                    shift = 99;
                    break;
                case 231:
                    shift = 196;
                    break;
                case 232:
                    shift = 233;
                    break;
                case 233:
                    shift = 170;
                    break;
                case 234:
                    shift = 183;
                    break;
                case 235:
                    shift = 70;
                    break;
                case 236:
                    shift = 131;
                    break;
                case 237:
                    shift = 243;
                    break;
                case 238:
                    shift = 198;
                    break;
                case 239:
                    shift = 74;
                    break;
                case 240:
                    shift = 117;
                    break;
                case 241:
                    shift = 68;
                    break;
                case 242:
                    shift = 223;
                    break;
                case 243:
                    shift = 141;
                    break;
                case 244:
                    shift = 232;
                    break;
                case 245:
                    shift = 20;
                    break;
                case 246:
                    shift = 203;
                    break;
                case 247:
                    shift = 146;
                    break;
                case 248:
                    shift = 184;
                    break;
                case 249:
                    shift = 191;
                    break;
                case 250:
                    shift = 85;
                    break;
                case 251:
                    shift = 54;
                    break;
                case 252:
                    shift = 129;
                    break;
                case 253:
                    shift = 235;
                    break;
                case 254:
                    shift = 127;
                    break;
                default:
                    shift = 242;
                    break;
            }

            int mixed = seed ^ key;
            int low = (mixed & 255) - shift;
            if (low < 0) {
                low += 256;
            }

            int high = ((mixed & 0xffff) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 255;
                }
            }

            nameCache[index] = new String(chars).intern();
        }

        return nameCache[index];
    }

}
