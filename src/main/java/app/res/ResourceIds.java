/*
 * Defines only static data: int constants with small values and int arrays, with no methods and no
 * logic, so other code reads these fields directly by name. The int fields are compile-time
 * constants, so javac copies their values into every class that reads them. A changed value
 * therefore reaches a caller only once that caller is recompiled, and reading one of them does not
 * start initialisation of this class. The arrays are built once, in declaration order, when the
 * class is first initialised, and each array field keeps referring to that one instance. Many int
 * values repeat under different names, so a value alone does not tell which constant produced it.
 */
package app.res;

/**
 * Declared final, so no subclass can extend it. With no constructor written, Java still supplies a
 * public no-argument one, although every member is static and needs no instance.
 */
public final class ResourceIds {

    /**
     * A0 through S0 rise by one per letter from 3 to 21. T0 then jumps to 23, while the lowercase
     * run a0 to g0 goes from 20 to 26, so T0 and d0 both hold 23, R0 and a0 both hold 20, and S0
     * and b0 both hold 21.
     */
    public static final int A0 = 3;
    /**
     * A1 to M1 count from 25 to 37, and N1 resumes at 39, so no constant with suffix 1 holds 38.
     * O1 and P1 continue at 40 and 41, and the later S1 starts a new count at 0.
     */
    public static final int A1 = 25;
    /**
     * A2 and A8 are both 23, as are I7, T0, d0 and y1. Equal constants cannot be told apart at
     * runtime, and two of them as labels of one switch would fail to compile as duplicate case
     * labels.
     */
    public static final int A2 = 23;
    /**
     * A3, B3 and C3 hold 4, 5 and 6. E3 starts a fresh count at 0 and climbs one per letter to U3
     * = 16, then V3 jumps to 19. The name D3 belongs to an int array further down, not to an int.
     */
    public static final int A3 = 4;
    /**
     * A4 to G4 run from 1 to 7, then H4 and I4 jump to 11 and 12. The name J4 is taken by an
     * array, and K4 starts a second count at 0.
     */
    public static final int A4 = 1;
    /**
     * A6 to D6 hold 6 to 9 and G6 to K6 hold 2 to 6, so A6 and K6 both hold 6. E6 and F6 name
     * arrays, and a further count runs from O6 = 0 to X6 = 9.
     */
    public static final int A6 = 6;
    /**
     * A7 to L7 count from 15 to 26. M7 names an array, N7 restarts at 0 and climbs to X7 = 10, and
     * Y7 = 12 and Z7 = 14 then skip 11 and 13, which the lowercase w7 and y7 hold.
     */
    public static final int A7 = 15;
    /**
     * A8 = 23 is one link in an unbroken count: d8 = 0 (b8 is also 0), e8 to z8 run from 1 to 22,
     * A8 to Z8 run from 23 to 48, and a9 to m9 carry on from 49 to 61.
     */
    public static final int A8 = 23;
    /**
     * A9 = 2 follows y9 = 0 and z9 = 1 as the next number in their count. It is the only uppercase
     * name ending in 9 that holds an int, because B9 to J9 are all arrays.
     */
    public static final int A9 = 2;
    public static final int B0 = 4;
    public static final int B1 = 26;
    public static final int B3 = 5;
    public static final int B4 = 2;
    public static final int B6 = 7;
    public static final int B7 = 16;
    public static final int B8 = 24;
    public static final int C0 = 5;
    public static final int C1 = 27;
    /**
     * C2 = 0 and D2 = 1 form a two-member count, R2 = 0 and S2 = 1 form another, and V2 = 0 stands
     * alone. Counts like these mean the value 0 is held by more than thirty constants in this
     * class.
     */
    public static final int C2 = 0;
    public static final int C3 = 6;
    public static final int C4 = 3;
    public static final int C6 = 8;
    public static final int C7 = 17;
    public static final int C8 = 25;
    public static final int D0 = 6;
    public static final int D1 = 28;
    public static final int D2 = 1;
    public static final int D4 = 4;
    public static final int D6 = 9;
    public static final int D7 = 18;
    public static final int D8 = 26;
    public static final int E0 = 7;
    public static final int E1 = 29;
    public static final int E3 = 0;
    public static final int E4 = 5;
    public static final int E7 = 19;
    public static final int E8 = 27;
    public static final int F0 = 8;
    public static final int F1 = 30;
    public static final int F3 = 1;
    public static final int F4 = 6;
    /**
     * F5 to J5 count from 0 to 4. K5 names an array, and L5 restarts at 0 and climbs one per
     * letter to Z5 = 14.
     */
    public static final int F5 = 0;
    public static final int F7 = 20;
    public static final int F8 = 28;
    /**
     * The single uppercase letters G to Z count from 0 to 19 in alphabetical order, each one more
     * than the last, so for example M = 6 and T = 13. The names A to F are arrays, not ints.
     */
    public static final int G = 0;
    public static final int G0 = 9;
    public static final int G1 = 31;
    public static final int G3 = 2;
    public static final int G4 = 7;
    public static final int G5 = 1;
    public static final int G6 = 2;
    public static final int G7 = 21;
    public static final int G8 = 29;
    public static final int H = 1;
    public static final int H0 = 10;
    public static final int H1 = 32;
    public static final int H3 = 3;
    /**
     * After G4 = 7 the first suffix-4 count leaves out 8 to 10 and goes straight to 11, while R4,
     * S4 and T4 in the second count hold 8, 9 and 10.
     */
    public static final int H4 = 11;
    public static final int H5 = 2;
    public static final int H6 = 3;
    public static final int H7 = 22;
    public static final int H8 = 30;
    public static final int I = 2;
    public static final int I0 = 11;
    public static final int I1 = 33;
    public static final int I3 = 4;
    public static final int I4 = 12;
    public static final int I5 = 3;
    public static final int I6 = 4;
    public static final int I7 = 23;
    public static final int I8 = 31;
    public static final int J = 3;
    public static final int J0 = 12;
    public static final int J1 = 34;
    public static final int J3 = 5;
    public static final int J5 = 4;
    public static final int J6 = 5;
    public static final int J7 = 24;
    public static final int J8 = 32;
    public static final int K = 4;
    public static final int K0 = 13;
    public static final int K1 = 35;
    public static final int K3 = 6;
    public static final int K4 = 0;
    public static final int K6 = 6;
    public static final int K7 = 25;
    public static final int K8 = 33;
    public static final int L = 5;
    public static final int L0 = 14;
    public static final int L1 = 36;
    public static final int L3 = 7;
    public static final int L4 = 1;
    public static final int L5 = 0;
    public static final int L7 = 26;
    public static final int L8 = 34;
    public static final int M = 6;
    public static final int M0 = 15;
    public static final int M1 = 37;
    public static final int M3 = 8;
    public static final int M4 = 2;
    public static final int M5 = 1;
    public static final int M8 = 35;
    public static final int N = 7;
    public static final int N0 = 16;
    public static final int N1 = 39;
    public static final int N3 = 9;
    public static final int N4 = 3;
    public static final int N5 = 2;
    public static final int N7 = 0;
    public static final int N8 = 36;
    public static final int O = 8;
    public static final int O0 = 17;
    public static final int O1 = 40;
    public static final int O3 = 10;
    public static final int O4 = 4;
    public static final int O5 = 3;
    public static final int O6 = 0;
    public static final int O7 = 1;
    public static final int O8 = 37;
    public static final int P = 9;
    public static final int P0 = 18;
    public static final int P1 = 41;
    public static final int P3 = 11;
    /**
     * P4 = 6 follows O4 = 4, so the count that starts at K4 = 0 has no member holding 5; E4, i4
     * and t4 hold 5 in other counts.
     */
    public static final int P4 = 6;
    public static final int P5 = 4;
    public static final int P6 = 1;
    public static final int P7 = 2;
    public static final int P8 = 38;
    public static final int Q = 10;
    public static final int Q0 = 19;
    public static final int Q3 = 12;
    public static final int Q4 = 7;
    public static final int Q5 = 5;
    public static final int Q6 = 2;
    public static final int Q7 = 3;
    public static final int Q8 = 39;
    public static final int R = 11;
    public static final int R0 = 20;
    public static final int R2 = 0;
    public static final int R3 = 13;
    public static final int R4 = 8;
    public static final int R5 = 6;
    public static final int R6 = 3;
    public static final int R7 = 4;
    public static final int R8 = 40;
    public static final int S = 12;
    public static final int S0 = 21;
    /**
     * S1, T1 and U1 restart at 0, 1 and 2, and W1 and X1 repeat 0 and 1 just after them, so five
     * suffix-1 names share only three values.
     */
    public static final int S1 = 0;
    public static final int S2 = 1;
    public static final int S3 = 14;
    public static final int S4 = 9;
    public static final int S5 = 7;
    public static final int S6 = 4;
    public static final int S7 = 5;
    public static final int S8 = 41;
    public static final int T = 13;
    public static final int T0 = 23;
    public static final int T1 = 1;
    public static final int T3 = 15;
    public static final int T4 = 10;
    public static final int T5 = 8;
    public static final int T6 = 5;
    public static final int T7 = 6;
    public static final int T8 = 42;
    public static final int U = 14;
    public static final int U1 = 2;
    public static final int U3 = 16;
    public static final int U5 = 9;
    public static final int U6 = 6;
    public static final int U7 = 7;
    public static final int U8 = 43;
    public static final int V = 15;
    public static final int V2 = 0;
    public static final int V3 = 19;
    public static final int V5 = 10;
    public static final int V6 = 7;
    public static final int V7 = 8;
    public static final int V8 = 44;
    public static final int W = 16;
    public static final int W1 = 0;
    public static final int W3 = 20;
    public static final int W5 = 11;
    public static final int W6 = 8;
    public static final int W7 = 9;
    public static final int W8 = 45;
    public static final int X = 17;
    public static final int X0 = 3;
    public static final int X1 = 1;
    public static final int X3 = 21;
    public static final int X4 = 0;
    public static final int X5 = 12;
    public static final int X6 = 9;
    public static final int X7 = 10;
    public static final int X8 = 46;
    public static final int Y = 18;
    public static final int Y4 = 1;
    public static final int Y5 = 13;
    public static final int Y7 = 12;
    public static final int Y8 = 47;
    public static final int Z = 19;
    /**
     * Z0, Z1 and Z3 are each 0 and sit at the end of their uppercase groups rather than continuing
     * them; for example Y8 = 47 comes before Z8 = 48, but Z0 does not follow S0 = 21.
     */
    public static final int Z0 = 0;
    public static final int Z1 = 0;
    public static final int Z3 = 0;
    public static final int Z5 = 14;
    public static final int Z7 = 14;
    public static final int Z8 = 48;
    public static final int a0 = 20;
    /**
     * a2 and b2 hold 1 and 2. The name c2 belongs to an array, and d2 restarts at 0, after which
     * e2 to z2 climb by one to z2 = 22.
     */
    public static final int a2 = 1;
    public static final int a3 = 0;
    public static final int a4 = 1;
    public static final int a5 = 0;
    /**
     * a6 = 15 sits apart from the other lowercase suffix-6 values, which begin again at j6 = 0 and
     * go no higher than z6 = 5.
     */
    public static final int a6 = 15;
    public static final int a9 = 49;
    public static final int b0 = 21;
    public static final int b2 = 2;
    public static final int b3 = 1;
    public static final int b4 = 2;
    public static final int b5 = 1;
    public static final int b8 = 0;
    public static final int b9 = 50;
    public static final int c0 = 22;
    /**
     * c1 and d1 hold 0 and 1 and e1 jumps to 3, so no lowercase suffix-1 name holds 2. From e1
     * each letter adds one, reaching z1 = 24.
     */
    public static final int c1 = 0;
    public static final int c3 = 2;
    public static final int c4 = 3;
    public static final int c9 = 51;
    public static final int d0 = 23;
    public static final int d1 = 1;
    public static final int d2 = 0;
    public static final int d8 = 0;
    public static final int d9 = 52;
    public static final int e0 = 24;
    public static final int e1 = 3;
    public static final int e2 = 1;
    public static final int e4 = 1;
    /**
     * e5 to g5, i5 to k5 and m5 to o5 each count 0, 1, 2. q5 restarts once more and reaches u5 =
     * 4, so 0, 1 and 2 each appear four times among lowercase suffix-5 names.
     */
    public static final int e5 = 0;
    public static final int e8 = 1;
    public static final int e9 = 53;
    public static final int f0 = 25;
    public static final int f1 = 4;
    public static final int f2 = 2;
    public static final int f4 = 2;
    public static final int f5 = 1;
    /**
     * f7 = 0 stands alone, h7 to j7 count from 0 to 2, and l7 then restarts at 0 and climbs one
     * per letter to z7 = 14, matching the value of Z7.
     */
    public static final int f7 = 0;
    public static final int f8 = 2;
    public static final int f9 = 54;
    public static final int g0 = 26;
    public static final int g1 = 5;
    public static final int g2 = 3;
    public static final int g4 = 3;
    public static final int g5 = 2;
    public static final int g8 = 3;
    public static final int g9 = 55;
    public static final int h1 = 6;
    public static final int h2 = 4;
    public static final int h4 = 4;
    public static final int h7 = 0;
    public static final int h8 = 4;
    public static final int h9 = 56;
    /**
     * i0 to q0 count from 1 to 9, t0 to v0 count from 0 to 2, and x0 to z0 count from 0 to 2
     * again, so i0, u0 and y0 all hold 1.
     */
    public static final int i0 = 1;
    public static final int i1 = 7;
    public static final int i2 = 5;
    public static final int i4 = 5;
    public static final int i5 = 0;
    public static final int i7 = 1;
    public static final int i8 = 5;
    public static final int i9 = 57;
    public static final int j0 = 2;
    public static final int j1 = 8;
    public static final int j2 = 6;
    public static final int j4 = 7;
    public static final int j5 = 1;
    public static final int j6 = 0;
    public static final int j7 = 2;
    public static final int j8 = 6;
    public static final int j9 = 58;
    public static final int k0 = 3;
    public static final int k1 = 9;
    public static final int k2 = 7;
    public static final int k4 = 8;
    public static final int k5 = 2;
    public static final int k8 = 7;
    public static final int k9 = 59;
    /**
     * The single lowercase letters l to t count from 0 to 8, and w, x and y count from 0 to 2.
     * Every other single lowercase letter in this class names an array.
     */
    public static final int l = 0;
    public static final int l0 = 4;
    public static final int l1 = 10;
    public static final int l2 = 8;
    public static final int l4 = 9;
    public static final int l7 = 0;
    public static final int l8 = 8;
    public static final int l9 = 60;
    public static final int m = 1;
    public static final int m0 = 5;
    public static final int m1 = 11;
    public static final int m2 = 9;
    public static final int m4 = 10;
    public static final int m5 = 0;
    public static final int m7 = 1;
    public static final int m8 = 9;
    public static final int m9 = 61;
    public static final int n = 2;
    public static final int n0 = 6;
    public static final int n1 = 12;
    public static final int n2 = 10;
    public static final int n5 = 1;
    public static final int n6 = 0;
    public static final int n7 = 2;
    public static final int n8 = 10;
    /**
     * n9 jumps from m9 = 61 to 64, so no constant in this class holds 62 or 63. o9 to w9 then
     * climb one per letter to 73, the largest int constant here.
     */
    public static final int n9 = 64;
    public static final int o = 3;
    public static final int o0 = 7;
    public static final int o1 = 13;
    public static final int o2 = 11;
    public static final int o4 = 0;
    public static final int o5 = 2;
    public static final int o7 = 3;
    public static final int o8 = 11;
    public static final int o9 = 65;
    public static final int p = 4;
    public static final int p0 = 8;
    public static final int p1 = 14;
    public static final int p2 = 12;
    public static final int p4 = 1;
    public static final int p7 = 4;
    public static final int p8 = 12;
    public static final int p9 = 66;
    public static final int q = 5;
    public static final int q0 = 9;
    public static final int q1 = 15;
    public static final int q2 = 13;
    public static final int q4 = 2;
    public static final int q5 = 0;
    public static final int q6 = 0;
    public static final int q7 = 5;
    public static final int q8 = 13;
    public static final int q9 = 67;
    public static final int r = 6;
    public static final int r1 = 16;
    public static final int r2 = 14;
    public static final int r4 = 3;
    public static final int r5 = 1;
    public static final int r7 = 6;
    public static final int r8 = 14;
    public static final int r9 = 68;
    public static final int s = 7;
    public static final int s1 = 17;
    public static final int s2 = 15;
    public static final int s4 = 4;
    public static final int s5 = 2;
    public static final int s7 = 7;
    public static final int s8 = 15;
    public static final int s9 = 69;
    public static final int t = 8;
    public static final int t0 = 0;
    public static final int t1 = 18;
    public static final int t2 = 16;
    public static final int t4 = 5;
    public static final int t5 = 3;
    public static final int t7 = 8;
    public static final int t8 = 16;
    public static final int t9 = 70;
    public static final int u0 = 1;
    public static final int u1 = 19;
    public static final int u2 = 17;
    public static final int u4 = 6;
    public static final int u5 = 4;
    /**
     * j6, n6, q6 and u6 all hold 0. Only the count that begins at u6 goes on, reaching z6 = 5 at
     * y-then-z order.
     */
    public static final int u6 = 0;
    public static final int u7 = 9;
    public static final int u8 = 17;
    public static final int u9 = 71;
    public static final int v0 = 2;
    public static final int v1 = 20;
    public static final int v2 = 18;
    public static final int v4 = 7;
    public static final int v6 = 1;
    public static final int v7 = 10;
    public static final int v8 = 18;
    public static final int v9 = 72;
    public static final int w = 0;
    public static final int w1 = 21;
    public static final int w2 = 19;
    /**
     * w3 to z3 count from 0 to 3 and duplicate the values of a3 to c3, which count from 0 to 2.
     */
    public static final int w3 = 0;
    public static final int w4 = 8;
    public static final int w6 = 2;
    public static final int w7 = 11;
    public static final int w8 = 19;
    public static final int w9 = 73;
    public static final int x = 1;
    public static final int x0 = 0;
    public static final int x1 = 22;
    public static final int x2 = 20;
    public static final int x3 = 1;
    public static final int x4 = 9;
    public static final int x6 = 3;
    public static final int x7 = 12;
    public static final int x8 = 20;
    public static final int y = 2;
    public static final int y0 = 1;
    public static final int y1 = 23;
    public static final int y2 = 21;
    public static final int y3 = 2;
    public static final int y6 = 4;
    public static final int y7 = 13;
    public static final int y8 = 21;
    /**
     * y9 and z9 restart at 0 and 1 after w9 = 73 and lead into A9 = 2.
     */
    public static final int y9 = 0;
    public static final int z0 = 2;
    public static final int z1 = 24;
    public static final int z2 = 22;
    public static final int z3 = 3;
    public static final int z4 = 0;
    public static final int z6 = 5;
    public static final int z7 = 14;
    public static final int z8 = 22;
    public static final int z9 = 1;

    /**
     * Each non-empty array from here to the end lists its values in strictly ascending order, with
     * no value repeated inside one array. Reading any array field first initialises the whole
     * class, which builds every array, not only the one read. a has 29 elements.
     */
    public static final int[] a = new int[] {2130968716, 2130968723, 2130968724, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
            2130968983, 2130969033, 2130969058, 2130969059, 2130969102, 2130969238, 2130969246, 2130969252,
            2130969253, 2130969257, 2130969277, 2130969305, 2130969449, 2130969619, 2130969681, 2130969690,
            2130969691, 2130969865, 2130969869, 2130970010, 2130970025};
    /**
     * b holds one value, and the same value opens L2, q3 and c6. b is still a distinct array
     * object from those, so == between any of them is false even where elements match.
     */
    public static final int[] b = new int[] {16842931};
    /**
     * c's single value is also the first element of W0 and appears inside G2, H2, J2, c8 and C9.
     */
    public static final int[] c = new int[] {16843071};
    /**
     * d has length zero, so a loop over it runs no times and any index throws
     * ArrayIndexOutOfBoundsException. z below is a separate zero-length array, so d == z is false
     * while Arrays.equals(d, z) is true.
     */
    public static final int[] d = new int[0];
    /**
     * Five of e's six values also appear in a, and only 2130968893 does not, so the two arrays
     * overlap without either containing the other.
     */
    public static final int[] e = new int[] {2130968716, 2130968723, 2130968893, 2130969238, 2130969869, 2130970025};
    public static final int[] f = new int[] {2130969136, 2130969284};
    public static final int[] g = new int[] {16842994, 2130968791, 2130968794, 2130969436, 2130969437, 2130969613, 2130969778, 2130969787};
    /**
     * h and a7 hold the same six values in the same order but are two separate arrays.
     * Arrays.equals(h, a7) is true while h == a7 is false, and a write into one element is not
     * seen through the other.
     */
    public static final int[] h = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * i's last value is b7's only element and j's first, so all three arrays share that one
     * number.
     */
    public static final int[] i = new int[] {16842960, 16843161};
    public static final int[] j = new int[] {16843161, 16843849, 16843850, 16843851};
    public static final int[] k = new int[] {16842964, 16843919, 16844096, 2130969102, 2130969138, 2130969425, 2130969426, 2130969427,
            2130969851};
    public static final int[] u = new int[] {2130969842, 2130969843, 2130969847, 2130969848};
    public static final int[] v = new int[] {2130969420, 2130969421, 2130969422};
    /**
     * z is the second zero-length array, independent of d.
     */
    public static final int[] z = new int[0];
    public static final int[] A = new int[] {16843033, 2130969830, 2130970007, 2130970008};
    public static final int[] B = new int[] {16843074, 2130970001, 2130970002, 2130970003};
    public static final int[] C = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] D = new int[] {16842804, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130969082, 2130969083,
            2130969084, 2130969085, 2130969087, 2130969088, 2130969089, 2130969090, 2130969106, 2130969172,
            2130969211, 2130969220, 2130969335, 2130969429, 2130969913, 2130969968};
    /**
     * After its first two values, E holds an unbroken run from 2130968638 to 2130968670 with only
     * 2130968651 missing, and w5 holds that missing value.
     */
    public static final int[] E = new int[] {16842839, 16842926, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643,
            2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968652,
            2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660,
            2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
            2130968669, 2130968670, 2130968676, 2130968679, 2130968680, 2130968681, 2130968682, 2130968707,
            2130968764, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968796, 2130968797,
            2130968838, 2130968850, 2130968906, 2130968907, 2130968908, 2130968910, 2130968911, 2130968912,
            2130968913, 2130968938, 2130968940, 2130968962, 2130968993, 2130969055, 2130969056, 2130969057,
            2130969064, 2130969069, 2130969095, 2130969096, 2130969099, 2130969100, 2130969101, 2130969252,
            2130969270, 2130969432, 2130969433, 2130969434, 2130969435, 2130969438, 2130969439, 2130969440,
            2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969648, 2130969649,
            2130969650, 2130969680, 2130969682, 2130969699, 2130969707, 2130969708, 2130969709, 2130969741,
            2130969744, 2130969745, 2130969746, 2130969818, 2130969819, 2130969877, 2130969936, 2130969938,
            2130969939, 2130969940, 2130969942, 2130969943, 2130969944, 2130969945, 2130969956, 2130969957,
            2130970028, 2130970029, 2130970032, 2130970033, 2130970090, 2130970106, 2130970107, 2130970108,
            2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115};
    public static final int[] F = new int[] {2130968705, 2130968717, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968733,
            2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741,
            2130968742, 2130968743, 2130969254, 2130969255, 2130969334, 2130969536, 2130969542, 2130969627,
            2130969629, 2130970088, 2130970089};
    public static final int[] h0 = new int[] {16843065, 2130969243, 2130969278, 2130969283, 2130969554, 2130969767, 2130969769, 2130970041,
            2130970044, 2130970051};
    public static final int[] r0 = new int[] {2130968678, 2130968725, 2130969102, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
            2130969161, 2130969162, 2130969247, 2130969548, 2130969618, 2130969640, 2130969642, 2130969643,
            2130969719};
    public static final int[] s0 = new int[] {16843072, 2130968968, 2130969299, 2130969751, 2130969759};
    public static final int[] w0 = new int[] {16843039, 16843040, 16843840, 2130968725, 2130968750, 2130968751, 2130968752, 2130968753,
            2130968754, 2130968756, 2130968757, 2130968758, 2130968759, 2130969230, 2130969475, 2130969476,
            2130969477, 2130969640, 2130969642, 2130969643, 2130969647, 2130969751, 2130969759, 2130969766};
    public static final int[] U0 = new int[] {2130968685};
    public static final int[] V0 = new int[] {2130969698, 2130969764};
    public static final int[] W0 = new int[] {16843071, 16843072, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819,
            2130968984, 2130968985, 2130968987, 2130968988, 2130968990};
    /**
     * Y0 is eleven consecutive values, 2130968821 to 2130968831, with no gaps, so its length
     * equals last minus first plus one.
     */
    public static final int[] Y0 = new int[] {2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828,
            2130968829, 2130968830, 2130968831};
    public static final int[] a1 = new int[] {16843016, 2130968835, 2130968836, 2130968837};
    public static final int[] b1 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968842, 2130968843,
            2130968847, 2130968848, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857,
            2130968858, 2130968859, 2130968860, 2130968861, 2130968866, 2130968867, 2130968868, 2130968870,
            2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130969121,
            2130969244, 2130969258, 2130969262, 2130969723, 2130969751, 2130969759, 2130969775, 2130969958,
            2130969973};
    public static final int[] Q1 = new int[] {2130968840, 2130968862, 2130968863, 2130968864, 2130969748, 2130969788, 2130969790};
    public static final int[] R1 = new int[] {2130969279, 2130969281, 2130969282};
    public static final int[] V1 = new int[] {2130968882, 2130968885};
    public static final int[] Y1 = new int[] {2130968883, 2130969514, 2130969749};
    public static final int[] c2 = new int[] {2130968897, 2130968898, 2130968899, 2130968991, 2130969140, 2130969141, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969146, 2130969147, 2130969155, 2130969222, 2130969541, 2130969735,
            2130969737, 2130969852, 2130970010, 2130970012, 2130970013, 2130970020, 2130970024, 2130970027};
    public static final int[] B2 = new int[] {2130969350, 2130969351};
    public static final int[] E2 = new int[] {16843173, 16843551, 16844359, 2130968687, 2130969330};
    public static final int[] F2 = new int[] {16843015, 2130968788, 2130968800, 2130968801};
    public static final int[] G2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968692, 2130968695,
            2130968745, 2130968746, 2130968747, 2130968833, 2130968973, 2130968974, 2130969080, 2130969191,
            2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969234, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
            2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
            2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
            2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969399, 2130969400, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
            2130969410, 2130969413, 2130969424, 2130969606, 2130969607, 2130969656, 2130969667, 2130969673,
            2130969693, 2130969694, 2130969695, 2130970054, 2130970056, 2130970058, 2130970095};
    public static final int[] H2 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968745, 2130968746, 2130968747,
            2130968833, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968970, 2130968973,
            2130968974, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969205, 2130969206,
            2130969207, 2130969208, 2130969209, 2130969234, 2130969343, 2130969352, 2130969353, 2130969354,
            2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
            2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969404, 2130969405, 2130969406,
            2130969407, 2130969408, 2130969409, 2130969410, 2130969413, 2130969418, 2130969424};
    public static final int[] I2 = new int[] {2130968976, 2130969672};
    /**
     * J2 holds 16843189 and 16843190, which fall between 16843072 and 16843551 and do not appear
     * in G2, although the two arrays share most of their other values.
     */
    public static final int[] J2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968692, 2130968695, 2130968745, 2130968746, 2130968747, 2130968833, 2130968969, 2130968973,
            2130968974, 2130969053, 2130969080, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
            2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969234, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
            2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969394, 2130969395,
            2130969396, 2130969397, 2130969399, 2130969400, 2130969404, 2130969405, 2130969406, 2130969407,
            2130969408, 2130969409, 2130969410, 2130969413, 2130969424, 2130969606, 2130969607, 2130969656,
            2130969667, 2130969673, 2130969695, 2130970056, 2130970058};
    public static final int[] K2 = new int[] {2130969329, 2130969850};
    public static final int[] L2 = new int[] {16842931, 2130969347, 2130969348, 2130969349, 2130969398, 2130969411, 2130969412};
    /**
     * M2 runs from 2130969027 to 2130969036 except 2130969033, a value that a holds, and it begins
     * with the separate value 2130968704.
     */
    public static final int[] M2 = new int[] {2130968704, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034,
            2130969035, 2130969036, 2130969550};
    public static final int[] N2 = new int[] {2130968702, 2130968703, 2130968744, 2130968905, 2130969086, 2130969229, 2130969817, 2130969979};
    /**
     * O2's single value appears in at least ten other arrays here, among them a, k, r0, P2, T2,
     * D3, K5, c6, r6 and N6.
     */
    public static final int[] O2 = new int[] {2130969102};
    public static final int[] P2 = new int[] {2130968896, 2130969102, 2130969148, 2130969149, 2130969244, 2130969775, 2130969779};
    public static final int[] Q2 = new int[] {2130968748, 2130968749};
    public static final int[] T2 = new int[] {16842766, 2130968725, 2130968726, 2130968763, 2130969102, 2130969121, 2130969163, 2130969164,
            2130969244, 2130969256, 2130969539, 2130969687, 2130969723, 2130969751, 2130969759, 2130969775,
            2130970083};
    /**
     * U2 is exactly the first element of Q2, so U2 has length 1 where Q2 has length 2.
     */
    public static final int[] U2 = new int[] {2130968748};
    public static final int[] W2 = new int[] {2130969316, 2130969430};
    /**
     * X2 is seven consecutive values from 2130969212 to 2130969218. Y2 holds 2130969210 and
     * 2130969219 to 2130969221, which lie on either side of that run without overlapping it.
     */
    public static final int[] X2 = new int[] {2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218};
    public static final int[] Y2 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969210, 2130969219, 2130969220, 2130969221,
            2130970063};
    public static final int[] Z2 = new int[] {16843017, 16843264, 2130969224};
    /**
     * e3 equals d3 without its middle value 16842960, so index 1 reads 16842960 in d3 but 16842961
     * in e3.
     */
    public static final int[] d3 = new int[] {16842755, 16842960, 16842961};
    public static final int[] e3 = new int[] {16842755, 16842961};
    public static final int[] f3 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] g3 = new int[] {16843173, 16844052};
    public static final int[] h3 = new int[] {2130968689, 2130968760, 2130968782, 2130968992, 2130969021, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969638, 2130969725, 2130969726, 2130969728, 2130970098};
    public static final int[] i3 = new int[] {2130969475, 2130969476, 2130969477, 2130969640, 2130969642, 2130969643, 2130969645, 2130969647};
    public static final int[] j3 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969026, 2130969227, 2130969606, 2130969608, 2130970054, 2130970056,
            2130970058};
    public static final int[] k3 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969026, 2130969227, 2130969606, 2130969608, 2130970056, 2130970058, 2130970100,
            2130970101, 2130970102, 2130970103, 2130970104};
    public static final int[] l3 = new int[] {2130969026, 2130969080, 2130969227, 2130969327, 2130969608, 2130969656, 2130969662, 2130969663,
            2130969664, 2130969665, 2130969791, 2130970056};
    /**
     * m3 matches k3 in every value except that m3 has 2130970099 where k3 has 2130970104, so both
     * have 21 elements. Sorted, m3's extra value moves to the front of that final run, which
     * shifts each of the last five positions by one relative to k3.
     */
    public static final int[] m3 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969026, 2130969227, 2130969606, 2130969608, 2130970056, 2130970058, 2130970099,
            2130970100, 2130970101, 2130970102, 2130970103};
    public static final int[] n3 = new int[] {2130969227, 2130969608, 2130969609, 2130969610, 2130969630, 2130969632, 2130969633, 2130970060,
            2130970061, 2130970062, 2130970092, 2130970093, 2130970094};
    public static final int[] o3 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968745, 2130968746, 2130968747, 2130968833, 2130968973, 2130968974, 2130969234, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
            2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
            2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384,
            2130969385, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
            2130969394, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969413, 2130969424, 2130969537,
            2130969544, 2130969553, 2130969557};
    public static final int[] p3 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130969059, 2130969067, 2130969546, 2130969773};
    public static final int[] q3 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static final int[] r3 = new int[] {2130969276, 2130969280, 2130970050};
    public static final int[] s3 = new int[] {16843436, 16843437};
    public static final int[] t3 = new int[] {2130968718, 2130968719, 2130968720, 2130968721, 2130968725};
    public static final int[] u3 = new int[] {2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491};
    public static final int[] v3 = new int[] {16843296, 16843916, 2130969094, 2130969783, 2130969784, 2130969785, 2130969786};
    public static final int[] D3 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968725, 2130968726, 2130969001,
            2130969102, 2130969257, 2130969259, 2130969260, 2130969261, 2130969263, 2130969264, 2130969723,
            2130969751, 2130969759, 2130969854, 2130969855, 2130970026};
    public static final int[] Y3 = new int[] {16842766, 2130968839, 2130969748, 2130969790};
    public static final int[] d4 = new int[] {16843277, 2130968725, 2130969040, 2130969041, 2130969042, 2130969043, 2130969624, 2130969706,
            2130970117, 2130970118, 2130970119};
    public static final int[] n4 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969297, 2130969309, 2130969310, 2130969317,
            2130969318, 2130969323};
    public static final int[] y4 = new int[] {16843237, 2130968816, 2130968842, 2130968844, 2130968845, 2130968846, 2130968847, 2130969723,
            2130969751, 2130969759, 2130969844, 2130969854, 2130969855};
    public static final int[] J4 = new int[] {16843015, 2130968788, 2130968790, 2130968792, 2130968793, 2130968800, 2130968832, 2130968849,
            2130969124, 2130969132, 2130970085};
    public static final int[] U4 = new int[] {2130969845, 2130969846};
    public static final int[] V4 = new int[] {2130969060, 2130969065, 2130969066, 2130969068, 2130969336};
    /**
     * W4's two values both appear in J4, the second as J4's last element, and e7 repeats that last
     * value alone.
     */
    public static final int[] W4 = new int[] {2130968800, 2130970085};
    /**
     * Z4's two values also appear side by side in s0, w0, b1, T2, D3, y4, b6, c6, E6, F6, N6 and
     * c8.
     */
    public static final int[] Z4 = new int[] {2130969751, 2130969759};
    public static final int[] c5 = new int[] {2130969983, 2130969984, 2130969985, 2130969986, 2130970045, 2130970046, 2130970047};
    /**
     * d5 and h5 differ only in their first element and share the last two, 16844159 and
     * 2130969429.
     */
    public static final int[] d5 = new int[] {16843958, 16844159, 2130969429};
    public static final int[] h5 = new int[] {16842804, 16844159, 2130969429};
    public static final int[] l5 = new int[] {2130968725, 2130968884, 2130969328};
    public static final int[] p5 = new int[] {2130969450, 2130969452, 2130969618, 2130969866, 2130970011};
    /**
     * w5 contains five of v5's six values and lacks only 16843232, so v5 is not a subset of w5.
     */
    public static final int[] v5 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] w5 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968651, 2130968671, 2130968673, 2130968688, 2130968977,
            2130969263, 2130969264, 2130969628, 2130969768, 2130970035};
    public static final int[] x5 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969686, 2130969856};
    public static final int[] y5 = new int[] {2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564};
    public static final int[] z5 = new int[] {2130968692, 2130968695, 2130969080, 2130969605, 2130969607, 2130969656, 2130969693, 2130969694,
            2130969695, 2130970056};
    public static final int[] A5 = new int[] {2130969631, 2130969634};
    public static final int[] B5 = new int[] {2130968699, 2130969023, 2130969343, 2130969566, 2130969606, 2130969776};
    public static final int[] C5 = new int[] {2130969044, 2130969344};
    public static final int[] D5 = new int[] {2130969910, 2130969911, 2130969912};
    public static final int[] E5 = new int[] {16843093, 16843097, 16843173, 2130969474, 2130969751};
    public static final int[] K5 = new int[] {2130968674, 2130968725, 2130969102, 2130969295, 2130969296, 2130969301, 2130969302, 2130969306,
            2130969307, 2130969308, 2130969320, 2130969321, 2130969322, 2130969323, 2130969333, 2130969547};
    public static final int[] b6 = new int[] {2130969237, 2130969304, 2130969549, 2130969640, 2130969645, 2130969647, 2130969751, 2130969759};
    public static final int[] c6 = new int[] {16842931, 16842964, 16842973, 16843039, 2130968766, 2130969065, 2130969066, 2130969092,
            2130969102, 2130969237, 2130969296, 2130969298, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969319, 2130969321, 2130969323, 2130969324, 2130969547, 2130969751, 2130969759, 2130969860,
            2130969861, 2130969862, 2130969863, 2130970036};
    public static final int[] d6 = new int[] {2130968881, 2130969908};
    public static final int[] e6 = new int[] {2130968706, 2130969076, 2130969078, 2130969079, 2130969428, 2130969533, 2130969543, 2130969612,
            2130969622, 2130969636, 2130969724, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
            2130970037, 2130970038, 2130970039};
    public static final int[] f6 = new int[] {16843126, 16843465, 2130969637};
    public static final int[] g6 = new int[] {2130969841};
    public static final int[] h6 = new int[] {16842972, 16843551, 2130969386, 2130969606, 2130970095};
    /**
     * i6's single value is also the middle element of Y1.
     */
    public static final int[] i6 = new int[] {2130969514};
    public static final int[] k6 = new int[] {2130969555, 2130970087};
    public static final int[] l6 = new int[] {2130969639, 2130969646};
    public static final int[] m6 = new int[] {16842948, 16842987, 16842993, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169,
            2130969345, 2130969722, 2130969807, 2130969831};
    public static final int[] o6 = new int[] {2130969285};
    public static final int[] p6 = new int[] {2130968755};
    public static final int[] r6 = new int[] {16842804, 16843087, 16843088, 2130968725, 2130969045, 2130969048, 2130969102, 2130969223,
            2130969245, 2130969618, 2130969854, 2130969855, 2130970009};
    public static final int[] s6 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968693, 2130968694,
            2130968708, 2130968715, 2130968725, 2130968886, 2130968967, 2130969047, 2130969232, 2130969237,
            2130969245, 2130969265, 2130969342, 2130969696, 2130969697, 2130969738, 2130969739, 2130969740,
            2130969864, 2130969873, 2130970084, 2130970096};
    /**
     * t6 runs from 2130968996 to 2130969006 except 2130969001, and D3 holds that value.
     */
    public static final int[] t6 = new int[] {2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969006};
    /**
     * E6 starts with the seven consecutive values 2130968984 to 2130968990. W0 has five of them,
     * lacking 2130968986 and 2130968989.
     */
    public static final int[] E6 = new int[] {2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969751,
            2130969759, 2130969854, 2130969855};
    /**
     * F6's first five values equal w0's first five, in the same order, after which the two arrays
     * diverge.
     */
    public static final int[] F6 = new int[] {16843039, 16843040, 16843840, 2130968725, 2130968750, 2130968995, 2130969751, 2130969759};
    public static final int[] L6 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130969235, 2130969236, 2130969331, 2130969332,
            2130969556, 2130969980, 2130969981, 2130969982, 2130969988, 2130969989, 2130969990, 2130969994,
            2130969997, 2130969998, 2130969999, 2130970000, 2130970004, 2130970005, 2130970006, 2130970041,
            2130970042, 2130970043, 2130970048, 2130970049, 2130970050};
    public static final int[] M6 = new int[] {2130969793, 2130969794, 2130969795};
    public static final int[] N6 = new int[] {16843039, 2130968672, 2130968696, 2130968722, 2130968725, 2130968726, 2130969102, 2130969534,
            2130969751, 2130969759};
    public static final int[] Y6 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969681};
    public static final int[] Z6 = new int[] {16842960, 2130968975};
    /**
     * This array has the same contents as h; it is its own instance, so changing one leaves the
     * other as declared here.
     */
    public static final int[] a7 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * b7 has one element, so 0 is its only valid index.
     */
    public static final int[] b7 = new int[] {16843161};
    public static final int[] c7 = new int[] {2130969049};
    public static final int[] d7 = new int[] {16843044, 16843045, 16843074, 2130969777, 2130969824, 2130969875, 2130969876, 2130969878,
            2130969991, 2130969992, 2130969993, 2130970040, 2130970052, 2130970053};
    public static final int[] e7 = new int[] {2130970085};
    public static final int[] g7 = new int[] {16842754, 16842994, 16843087};
    /**
     * k7 runs from 2130969879 to 2130969907 with only 2130969901 and 2130969904 missing, giving 27
     * elements rather than 29.
     */
    public static final int[] k7 = new int[] {2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886,
            2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894,
            2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969902, 2130969903,
            2130969905, 2130969906, 2130969907};
    public static final int[] M7 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969211, 2130969220, 2130969913, 2130969968};
    public static final int[] a8 = new int[] {2130969963};
    public static final int[] c8 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968771, 2130968772,
            2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780,
            2130968781, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969024,
            2130969025, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969118, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969133,
            2130969134, 2130969139, 2130969239, 2130969240, 2130969241, 2130969242, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969669,
            2130969670, 2130969671, 2130969683, 2130969684, 2130969685, 2130969751, 2130969759, 2130969834,
            2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969870, 2130969871,
            2130969872};
    public static final int[] x9 = new int[] {16842804, 2130969119, 2130969120};
    /**
     * B9 shares with a the run 2130968978 to 2130968983 and also 2130969449, 2130969681,
     * 2130969865 and 2130970010, and it begins with 16842927 as p3 does.
     */
    public static final int[] B9 = new int[] {16842927, 16843072, 2130968789, 2130968894, 2130968895, 2130968978, 2130968979, 2130968980,
            2130968981, 2130968982, 2130968983, 2130969449, 2130969451, 2130969535, 2130969547, 2130969616,
            2130969617, 2130969681, 2130969865, 2130969867, 2130969868, 2130970010, 2130970014, 2130970015,
            2130970016, 2130970017, 2130970018, 2130970019, 2130970022, 2130970023};
    public static final int[] C9 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968725, 2130969774};
    public static final int[] D9 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970054};
    public static final int[] E9 = new int[] {16842960, 2130968714, 2130968971, 2130968972, 2130969097, 2130969344, 2130969603, 2130969656,
            2130969832, 2130970055, 2130970057};
    public static final int[] F9 = new int[] {2130968975, 2130969715, 2130969716, 2130969717, 2130969718};
    public static final int[] G9 = new int[] {16842752, 16842970, 2130969641, 2130969644, 2130969978};
    /**
     * Every value of H9 also appears in D3, where 16842964 is likewise the first element.
     */
    public static final int[] H9 = new int[] {16842964, 2130968725, 2130968726};
    /**
     * I9's single value is the first element of G2, H2, J2, o3 and m6 and the second element of
     * p3.
     */
    public static final int[] I9 = new int[] {16842948};
    public static final int[] J9 = new int[] {16842960, 16842994, 16842995};
}
