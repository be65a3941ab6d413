/*
 * Applies one fixed round of bitwise mixing to the word fields of a shared CipherState, and is
 * used through the BlockTransform interface. The package-visible constructor binds the state by
 * reference. transform then reads and overwrites those fields in one straight-line sequence of
 * AND, OR, XOR and AND-NOT steps, with no loop, branch, shift or arithmetic. So every call does
 * the same work, and each bit position of the words evolves independently of the others. Many
 * fields serve both as short-lived temporaries and as long-lived accumulators, so the statement
 * order defines the result, and the state left behind is the input of the next call.
 */
package goodluck;

/**
 * Keeps no data of its own besides the state reference and writes every result back into that
 * object, so two transformers built over the same CipherState act on one set of words.
 */
final class BlockTransformer implements BlockTransform
{

	/**
	 * Assigned only in the constructor; every read and write in transform goes through this
	 * reference.
	 */
	private CipherState state;

	/**
	 * There is no null check. A null state is accepted here and fails only with a
	 * NullPointerException at the first field access in transform.
	 */
	private BlockTransformer(CipherState state)
	{

		this.state = state;
	}

	// Package-visible constructor; the extra argument is unused.
	BlockTransformer(CipherState state, byte unused)
	{

		// The one-argument form is private, so this delegating constructor is the only way code
		// outside the class obtains an instance.
		this(state);
	}

	// Mixes the shared state words with bitwise operations; the buffers are not read here.
	@Override
	public final void transform(byte[] encrypt_data, byte[] decrypt_data)
	{

		// The first four steps build w67 in place. Its bits where w34 is set are cleared first
		// (w67 1100 and w34 1010 give 0100), and then w139, w105 and w69 are applied in turn.
		state.w67 = state.w67 & ~state.w34;
		state.w67 = state.w139 ^ state.w67;
		state.w67 = state.w105 | state.w67;
		state.w67 = state.w69 ^ state.w67;
		// w64 and then w45 are updated by XOR rather than overwritten, so their values from before
		// this call stay inside the result; different prior values give different outputs even
		// when all other words match.
		state.w64 = state.w67 ^ state.w64;
		state.w45 = state.w64 ^ state.w45;

		// w114 is ORed with w2 and with its own previous value, so every bit already set in either
		// stays set until the XORs with w94 and w152 can flip it.
		state.w114 = state.w2 | state.w114;
		state.w114 = state.w94 ^ state.w114;
		state.w114 = state.w114 | state.w34;
		state.w114 = state.w152 ^ state.w114;

		// w96 takes the fresh w114, is masked by w10 so bits where w10 is zero become zero before
		// the XOR with w141, and the result is folded into w43.
		state.w96 = state.w114 ^ state.w96;
		state.w96 = state.w10 & state.w96;
		state.w96 = state.w141 ^ state.w96;
		state.w43 = state.w96 ^ state.w43;

		// w30 is updated here, and the new value feeds most of the steps that follow. w78 is
		// reused right after to hold w30 AND w0, so its old value survives only inside w30.
		state.w78 = state.w116 ^ state.w78;
		state.w30 = state.w78 ^ state.w30;
		state.w78 = state.w30 & state.w0;

		// These scratch values come from w62, w54 and the new w78 before w78 changes again. w96
		// and w141 start equal (w62 AND w78) but diverge, because only w141 is then masked by w54.
		state.w116 = state.w62 & ~state.w78;
		state.w96 = state.w62 & state.w78;
		state.w141 = state.w62 & state.w78;
		state.w141 = state.w54 & ~state.w141;
		state.w114 = state.w54 & state.w78;

		// w152 is read three times as w62 AND NOT w152 before the last step here overwrites it
		// with that same expression; moving that overwrite earlier would change w94, w64 and w67.
		state.w152 = state.w0 & ~state.w78;
		state.w94 = state.w62 & ~state.w152;
		state.w64 = state.w62 & ~state.w152;
		state.w64 = state.w30 ^ state.w64;
		state.w67 = state.w62 & ~state.w152;
		state.w67 = state.w78 ^ state.w67;
		state.w67 = state.w67 | state.w54;
		state.w152 = state.w62 & ~state.w152;

		// w69 is computed once, folded into w139 and then recomputed from w160 and w59, so w139
		// depends only on the first version while later readers see the second.
		state.w69 = state.w30 | state.w160;
		state.w69 = state.w163 ^ state.w69;
		state.w69 = state.w69 ^ state.w38;
		state.w139 = state.w108 & ~state.w30;
		state.w139 = state.w139 & state.w38;
		state.w139 = state.w163 ^ state.w139;
		state.w139 = state.w139 & ~state.w6;
		state.w139 = state.w69 ^ state.w139;
		state.w69 = state.w160 & ~state.w30;
		state.w69 = state.w59 ^ state.w69;
		state.w69 = state.w69 & state.w38;

		// w97 = w30 OR w0 is the shared input for w87, w111, w162 and w116 below. It must keep
		// this value until those reads are done, after which w97 is reassigned twice.
		state.w97 = state.w30 | state.w0;
		state.w87 = state.w62 & ~state.w97;
		state.w87 = state.w97 ^ state.w87;
		state.w87 = state.w54 & ~state.w87;
		state.w111 = state.w62 & state.w97;
		state.w111 = state.w30 ^ state.w111;
		state.w114 = state.w111 ^ state.w114;
		state.w114 = state.w38 | state.w114;
		state.w111 = state.w54 & state.w111;
		state.w162 = state.w97 | state.w54;

		state.w116 = state.w97 ^ state.w116;
		state.w97 = state.w116 ^ state.w54;

		// w18 = w30 AND NOT w0; with w30 1100 and w0 1010 this is 0100. It drives w152, w130, w96
		// and w116 before being narrowed by w62 and later rebuilt.
		state.w18 = state.w30 & ~state.w0;
		state.w152 = state.w18 ^ state.w152;
		state.w152 = state.w152 & ~state.w54;
		state.w152 = state.w153 ^ state.w152;
		state.w130 = state.w18 ^ state.w62;

		state.w111 = state.w130 ^ state.w111;

		state.w130 = state.w18 & ~state.w54;
		state.w130 = state.w116 ^ state.w130;
		state.w130 = state.w38 | state.w130;
		state.w96 = state.w18 ^ state.w96;
		state.w116 = state.w62 & state.w18;

		state.w116 = state.w78 ^ state.w116;
		state.w116 = state.w54 & ~state.w116;
		state.w116 = state.w96 ^ state.w116;
		state.w116 = state.w116 & ~state.w38;
		state.w116 = state.w97 ^ state.w116;
		state.w18 = state.w62 & state.w18;

		// w97 is redefined here as w30 XOR w0 and w18 is rebuilt from it; the earlier w97 values
		// have already been consumed above.
		state.w97 = state.w30 ^ state.w0;
		state.w18 = state.w97 ^ state.w18;

		state.w67 = state.w18 ^ state.w67;
		state.w67 = state.w67 & ~state.w38;
		state.w96 = state.w62 & state.w97;

		state.w96 = state.w78 ^ state.w96;
		state.w99 = state.w62 & ~state.w97;
		state.w99 = state.w78 ^ state.w99;
		// These two steps reduce to w60 AND w30. With w60 1100 and w30 1010, w60 AND NOT w30 is
		// 0100, and XOR with w60 gives 1000, keeping only the bits set in both.
		state.w78 = state.w60 & ~state.w30;
		state.w78 = state.w60 ^ state.w78;
		state.w78 = state.w78 & state.w38;
		// XOR with w30, clear the bits set in w6, then XOR with w30 again: where w6 is 1 the
		// result is w30, and where w6 is 0 it is the prior w78, a per-bit choice steered by w6.
		state.w78 = state.w30 ^ state.w78;

		state.w78 = state.w78 & ~state.w6;
		state.w78 = state.w30 ^ state.w78;
		state.w78 = state.w14 & ~state.w78;

		// w147 = w0 AND NOT w30 mirrors w18 with the roles swapped. w144, w66 and w99 are each
		// seeded from it, and w99 is rebuilt three times, so each version must be consumed before
		// the next overwrite.
		state.w147 = state.w0 & ~state.w30;
		state.w144 = state.w62 & state.w147;
		state.w66 = state.w54 & ~state.w144;
		state.w66 = state.w64 ^ state.w66;
		state.w66 = state.w38 | state.w66;
		state.w66 = state.w111 ^ state.w66;

		state.w144 = state.w54 & state.w144;
		state.w144 = state.w99 ^ state.w144;

		state.w99 = state.w62 & state.w147;
		state.w99 = state.w97 ^ state.w99;

		state.w141 = state.w99 ^ state.w141;
		state.w141 = state.w38 | state.w141;

		state.w99 = state.w62 & state.w147;
		state.w99 = state.w147 ^ state.w99;
		state.w99 = state.w54 & state.w99;
		state.w99 = state.w18 ^ state.w99;
		state.w130 = state.w99 ^ state.w130;

		// w130 is masked by w46, XORed with w66 and folded into w121. The updated w121 immediately
		// clears bits of w76 and is ORed into w161 and w130.
		state.w130 = state.w46 & state.w130;
		state.w130 = state.w66 ^ state.w130;
		state.w121 = state.w130 ^ state.w121;

		state.w161 = state.w121 | state.w161;
		state.w76 = state.w76 & ~state.w121;

		state.w130 = state.w121 | state.w157;
		state.w66 = state.w54 & state.w147;

		state.w66 = state.w153 ^ state.w66;
		state.w66 = state.w66 & ~state.w38;
		state.w66 = state.w144 ^ state.w66;
		state.w66 = state.w46 & ~state.w66;
		state.w66 = state.w116 ^ state.w66;

		// w9 absorbs w66 and becomes, with w134, w115 and w89, the main input of the next steps.
		// w66 is reused at once as w9 AND w134 and later as w9 AND NOT w134.
		state.w9 = state.w66 ^ state.w9;
		state.w66 = state.w9 & state.w134;

		// w116 and w144 start from the same masked value but are used differently: w116 is later
		// XORed with w74, and w144 with w151.
		state.w116 = state.w66 & ~state.w115;
		state.w144 = state.w66 & ~state.w115;
		state.w137 = state.w66 ^ state.w137;
		state.w66 = state.w9 & ~state.w134;

		// w66 AND NOT w115, XORed with w66, equals w66 AND w115. With w66 0110 and w115 0011 the
		// steps give 0100 and then 0010.
		state.w153 = state.w66 & ~state.w115;
		state.w153 = state.w66 ^ state.w153;

		state.w99 = state.w66 ^ state.w115;
		state.w18 = state.w89 & ~state.w99;
		state.w97 = state.w89 & state.w99;
		state.w97 = state.w137 ^ state.w97;
		state.w66 = state.w66 & state.w89;
		state.w66 = state.w153 ^ state.w66;
		state.w153 = state.w134 ^ state.w9;

		state.w137 = state.w153 & ~state.w89;
		state.w151 = state.w153 ^ state.w151;

		state.w111 = state.w89 & state.w151;
		state.w64 = state.w89 & ~state.w151;
		state.w64 = state.w9 ^ state.w64;
		// w74 = w134 OR w9, and w124 = w74 AND NOT w9 reduces to w134 AND NOT w9. With w134 1100
		// and w9 1010, w74 is 1110 and w124 is 0100.
		state.w74 = state.w134 | state.w9;
		state.w124 = state.w74 & ~state.w9;
		state.w143 = state.w89 | state.w124;

		state.w143 = state.w99 ^ state.w143;
		// w164 takes in w124 and is read twice: once masked by w89 into w124, and once ANDed with
		// w89 in place before the XOR with w116, which by then includes w74.
		state.w164 = state.w124 ^ state.w164;
		state.w124 = state.w164 & state.w89;
		state.w124 = state.w9 ^ state.w124;
		state.w164 = state.w164 & state.w89;
		state.w116 = state.w74 ^ state.w116;
		state.w164 = state.w116 ^ state.w164;

		state.w86 = state.w74 ^ state.w86;
		state.w86 = state.w86 & ~state.w89;
		state.w116 = state.w9 & ~state.w115;
		state.w116 = state.w134 ^ state.w116;
		state.w116 = state.w116 & ~state.w89;
		state.w116 = state.w151 ^ state.w116;

		state.w151 = state.w134 & ~state.w9;
		state.w144 = state.w151 ^ state.w144;
		state.w18 = state.w144 ^ state.w18;
		state.w144 = state.w151 & ~state.w115;
		state.w144 = state.w74 ^ state.w144;
		state.w111 = state.w144 ^ state.w111;

		state.w137 = state.w144 ^ state.w137;
		state.w151 = state.w151 & ~state.w115;
		state.w151 = state.w9 ^ state.w151;
		state.w158 = state.w151 ^ state.w158;
		state.w151 = state.w9 ^ state.w115;

		state.w151 = state.w89 | state.w151;
		state.w151 = state.w153 ^ state.w151;
		// w94 still holds w62 AND NOT w152 from the early steps; adding w147 and masking with w54
		// turns it into a term of w67.
		state.w94 = state.w147 ^ state.w94;
		state.w94 = state.w54 & state.w94;

		state.w94 = state.w96 ^ state.w94;
		state.w67 = state.w94 ^ state.w67;
		// XOR, mask and XOR again give, per bit, w30 where w38 is 0 and w126 where w38 is 1; w6 is
		// then ORed in.
		state.w94 = state.w126 ^ state.w30;
		state.w94 = state.w94 & ~state.w38;
		state.w94 = state.w126 ^ state.w94;
		state.w94 = state.w6 | state.w94;
		state.w126 = state.w60 & ~state.w30;

		state.w65 = state.w126 ^ state.w65;
		state.w65 = state.w6 | state.w65;
		state.w96 = state.w126 & state.w38;
		state.w96 = state.w163 ^ state.w96;
		state.w96 = state.w6 | state.w96;
		state.w96 = state.w126 ^ state.w96;
		state.w96 = state.w14 & state.w96;
		state.w96 = state.w139 ^ state.w96;
		// The XOR with w33 finishes w96, which then serves as the main selector for the steps
		// below, starting with the mask on w164.
		state.w96 = state.w96 ^ state.w33;
		state.w164 = state.w164 & ~state.w96;
		state.w164 = state.w137 ^ state.w164;

		// These steps combine w96 with w41, w57 and w3. Fields such as w137 and w106 are
		// overwritten several times, so each derived term must be read before the next assignment
		// to its source.
		state.w137 = state.w96 & ~state.w41;
		state.w139 = state.w57 & state.w137;
		state.w137 = state.w137 ^ state.w57;
		state.w13 = state.w137 ^ state.w13;
		state.w158 = state.w158 | state.w96;
		state.w137 = state.w41 | state.w96;
		state.w126 = state.w57 & ~state.w137;
		state.w126 = state.w96 ^ state.w126;
		state.w126 = state.w126 & state.w3;
		state.w163 = state.w57 & state.w137;
		state.w147 = state.w57 & ~state.w137;
		state.w153 = state.w3 & ~state.w147;
		state.w153 = state.w128 ^ state.w153;
		// Here w137 holds w41 OR w96, so w137 AND NOT w96 reduces to w41 AND NOT w96.
		state.w128 = state.w137 & ~state.w96;
		state.w144 = state.w137 ^ state.w57;
		state.w74 = state.w3 | state.w144;
		state.w131 = state.w137 ^ state.w131;
		state.w126 = state.w131 ^ state.w126;
		state.w131 = state.w96 & state.w41;
		state.w99 = state.w3 | state.w131;
		state.w100 = state.w131 ^ state.w57;
		state.w100 = state.w100 ^ state.w3;
		state.w138 = state.w96 & ~state.w131;
		state.w139 = state.w138 ^ state.w139;
		state.w72 = state.w138 ^ state.w72;
		state.w72 = state.w3 | state.w72;
		state.w72 = state.w57 ^ state.w72;
		state.w150 = state.w138 ^ state.w150;
		state.w138 = state.w3 & ~state.w150;
		state.w106 = state.w41 ^ state.w96;
		state.w163 = state.w106 ^ state.w163;
		state.w163 = state.w3 | state.w163;
		state.w155 = state.w57 & state.w106;
		state.w155 = state.w131 ^ state.w155;
		state.w155 = state.w155 & ~state.w3;
		state.w155 = state.w150 ^ state.w155;
		state.w150 = state.w57 & state.w106;
		state.w150 = state.w128 ^ state.w150;
		state.w150 = state.w3 & ~state.w150;
		state.w106 = state.w57 & ~state.w106;
		state.w106 = state.w137 ^ state.w106;
		state.w106 = state.w3 | state.w106;
		state.w106 = state.w147 ^ state.w106;
		// w79 absorbs w96 and is then folded into both w163 and w127, carrying w96 into two
		// accumulators at once.
		state.w79 = state.w96 ^ state.w79;
		state.w163 = state.w79 ^ state.w163;
		state.w127 = state.w79 ^ state.w127;
		state.w124 = state.w96 | state.w124;
		state.w124 = state.w66 ^ state.w124;
		state.w66 = state.w3 & ~state.w96;
		state.w66 = state.w139 ^ state.w66;
		state.w18 = state.w18 & ~state.w96;
		state.w18 = state.w97 ^ state.w18;
		state.w64 = state.w64 & ~state.w96;
		state.w64 = state.w151 ^ state.w64;
		state.w151 = state.w57 & ~state.w96;
		state.w151 = state.w96 ^ state.w151;
		state.w150 = state.w151 ^ state.w150;
		state.w151 = state.w3 | state.w151;
		state.w111 = state.w111 & ~state.w96;
		state.w111 = state.w116 ^ state.w111;
		state.w86 = state.w96 | state.w86;
		state.w86 = state.w143 ^ state.w86;
		// w59 is reassigned from w143 before w143 itself is overwritten, so the order of these
		// pairs decides which w143 each reader sees.
		state.w143 = state.w75 & ~state.w30;
		state.w143 = state.w59 ^ state.w143;
		state.w59 = state.w143 & state.w38;
		state.w71 = state.w143 ^ state.w71;
		state.w143 = state.w108 & ~state.w30;
		state.w143 = state.w160 ^ state.w143;
		state.w59 = state.w143 ^ state.w59;
		state.w59 = state.w6 | state.w59;
		state.w75 = state.w75 & ~state.w30;
		state.w75 = state.w108 ^ state.w75;
		state.w75 = state.w75 & state.w38;
		// From here w160 holds w30 XOR w62; its earlier value was read only into w69 and w143
		// above.
		state.w160 = state.w30 ^ state.w62;
		state.w162 = state.w160 ^ state.w162;
		state.w141 = state.w162 ^ state.w141;
		state.w87 = state.w160 ^ state.w87;
		state.w114 = state.w87 ^ state.w114;
		state.w114 = state.w46 & ~state.w114;
		state.w114 = state.w67 ^ state.w114;
		// w11 absorbs the w114 result, and w114 is immediately reused as w92 XOR (w30 OR w60) for
		// the w69 and w75 chains.
		state.w11 = state.w114 ^ state.w11;
		state.w114 = state.w30 | state.w60;
		state.w114 = state.w92 ^ state.w114;
		state.w69 = state.w114 ^ state.w69;
		state.w75 = state.w114 ^ state.w75;
		state.w59 = state.w75 ^ state.w59;
		state.w75 = state.w30 | state.w60;
		state.w75 = state.w22 ^ state.w75;
		state.w75 = state.w75 & ~state.w38;
		state.w75 = state.w6 | state.w75;
		state.w75 = state.w69 ^ state.w75;
		state.w75 = state.w14 & ~state.w75;
		state.w69 = state.w30 | state.w108;
		state.w69 = state.w38 & state.w69;
		state.w69 = state.w143 ^ state.w69;
		state.w94 = state.w69 ^ state.w94;
		state.w78 = state.w94 ^ state.w78;
		// w29 absorbs w78, and w78 is redefined at once as w45 XOR w29. w45 was updated in the
		// first steps, so this links them to everything below.
		state.w29 = state.w78 ^ state.w29;
		state.w78 = state.w45 ^ state.w29;
		state.w95 = state.w29 | state.w95;
		state.w95 = state.w73 ^ state.w95;
		// w95 AND NOT w121 and w121 AND NOT w95 never share a set bit, and together they give w95
		// XOR w121 (w95 1100 and w121 1010 give 0100 and 0010). The two halves go to different
		// targets, w34 and w149.
		state.w73 = state.w95 & ~state.w121;
		state.w95 = state.w121 & ~state.w95;
		state.w113 = state.w113 & ~state.w29;

		state.w113 = state.w110 ^ state.w113;
		state.w73 = state.w113 ^ state.w73;
		state.w34 = state.w73 ^ state.w34;
		state.w95 = state.w113 ^ state.w95;
		state.w149 = state.w95 ^ state.w149;
		// The same split is repeated with w145 and w121, sending the two halves through w107 into
		// w62 and w52.
		state.w145 = state.w145 & ~state.w29;
		state.w145 = state.w85 ^ state.w145;
		state.w85 = state.w145 & ~state.w121;
		state.w145 = state.w121 & ~state.w145;
		state.w95 = state.w45 & ~state.w29;
		state.w113 = state.w95 & ~state.w37;
		state.w73 = state.w95 & ~state.w37;
		state.w110 = state.w45 & state.w29;
		state.w94 = state.w29 & ~state.w110;
		state.w69 = state.w37 | state.w94;
		// (w29 OR w45) AND NOT w29 reduces to w45 AND NOT w29; with w29 1100 and w45 1010 both
		// forms give 0010.
		state.w143 = state.w29 | state.w45;
		state.w143 = state.w143 & ~state.w29;
		state.w107 = state.w29 | state.w107;
		state.w107 = state.w120 ^ state.w107;
		state.w85 = state.w107 ^ state.w85;
		state.w62 = state.w85 ^ state.w62;
		state.w145 = state.w107 ^ state.w145;
		state.w52 = state.w145 ^ state.w52;
		state.w145 = state.w29 & ~state.w45;
		state.w122 = state.w30 ^ state.w122;
		state.w68 = state.w122 ^ state.w68;
		state.w68 = state.w68 & ~state.w38;
		state.w68 = state.w152 ^ state.w68;
		state.w68 = state.w46 & state.w68;

		state.w68 = state.w141 ^ state.w68;
		// w61 absorbs w68 and, with w15, w31, w23, w7 and w39, drives the next steps. Products of
		// w15 and w61 are recomputed into separate fields because each copy is then changed
		// differently.
		state.w61 = state.w68 ^ state.w61;
		state.w68 = state.w31 | state.w61;
		state.w141 = state.w15 & ~state.w61;
		state.w152 = state.w15 & ~state.w61;
		state.w122 = state.w15 & state.w61;
		state.w122 = state.w31 & ~state.w122;
		state.w133 = state.w61 ^ state.w133;

		// w107 = w61 AND NOT w23 seeds w85, w120 and w92. w120 = w61 AND NOT w107 reduces to w61
		// AND w23.
		state.w107 = state.w61 & ~state.w23;
		state.w85 = state.w15 & state.w107;
		state.w120 = state.w61 & ~state.w107;
		state.w114 = state.w31 & ~state.w120;
		state.w92 = state.w15 & ~state.w107;
		state.w92 = state.w107 ^ state.w92;
		state.w67 = state.w61 & state.w23;
		state.w87 = state.w67 ^ state.w15;
		state.w68 = state.w87 ^ state.w68;
		state.w87 = state.w87 & state.w31;
		state.w160 = state.w15 & state.w61;
		state.w162 = state.w15 & ~state.w61;

		state.w162 = state.w162 & state.w31;
		state.w162 = state.w140 ^ state.w162;
		state.w162 = state.w7 & ~state.w162;
		state.w140 = state.w15 & ~state.w61;
		state.w140 = state.w107 ^ state.w140;
		state.w107 = state.w15 & state.w61;
		state.w107 = state.w67 ^ state.w107;
		state.w116 = state.w107 & state.w31;
		state.w97 = state.w107 & ~state.w31;
		state.w97 = state.w107 ^ state.w97;
		state.w97 = state.w7 & state.w97;
		state.w97 = state.w39 | state.w97;
		state.w107 = state.w15 & state.w61;
		state.w139 = state.w15 & ~state.w61;
		state.w139 = state.w67 ^ state.w139;
		state.w139 = state.w139 & state.w31;
		state.w139 = state.w133 ^ state.w139;
		state.w139 = state.w7 & state.w139;

		// w133 becomes w23 XOR w61 and later w23 AND NOT w61. The first version reaches w107, w67,
		// w141 and w87 before the reassignment.
		state.w133 = state.w23 ^ state.w61;
		state.w107 = state.w133 ^ state.w107;
		state.w107 = state.w107 & ~state.w31;
		state.w107 = state.w140 ^ state.w107;
		state.w67 = state.w15 & ~state.w133;
		state.w67 = state.w67 & state.w31;
		state.w141 = state.w133 ^ state.w141;
		state.w116 = state.w141 ^ state.w116;
		state.w116 = state.w7 & state.w116;
		state.w116 = state.w68 ^ state.w116;
		state.w87 = state.w133 ^ state.w87;
		state.w136 = state.w87 ^ state.w136;
		state.w87 = state.w61 & ~state.w110;
		state.w133 = state.w23 & ~state.w61;
		state.w68 = state.w31 & ~state.w133;
		state.w68 = state.w140 ^ state.w68;
		state.w68 = state.w7 & state.w68;
		state.w152 = state.w133 ^ state.w152;
		state.w140 = state.w31 & ~state.w152;
		state.w140 = state.w120 ^ state.w140;
		state.w68 = state.w140 ^ state.w68;
		state.w68 = state.w68 & ~state.w39;
		state.w68 = state.w116 ^ state.w68;
		// w50 absorbs the finished w68 combination and is read again once w26 has been updated.
		state.w50 = state.w68 ^ state.w50;

		state.w152 = state.w31 & ~state.w152;
		state.w152 = state.w92 ^ state.w152;
		state.w162 = state.w152 ^ state.w162;
		state.w152 = state.w133 | state.w61;
		state.w160 = state.w152 ^ state.w160;
		state.w122 = state.w160 ^ state.w122;
		state.w122 = state.w7 & state.w122;
		state.w122 = state.w114 ^ state.w122;
		state.w122 = state.w122 | state.w39;
		state.w122 = state.w136 ^ state.w122;
		// w122 is finished with an XOR of w28 and afterwards serves as a mask for w60 and w6.
		state.w122 = state.w122 ^ state.w28;
		state.w85 = state.w152 ^ state.w85;
		state.w67 = state.w85 ^ state.w67;
		state.w139 = state.w67 ^ state.w139;
		state.w139 = state.w139 & ~state.w39;
		state.w139 = state.w162 ^ state.w139;
		// w54 and w32 absorb these results. w54 is next read as w54 AND NOT w0 and w54 AND w0
		// after w0 is updated.
		state.w54 = state.w139 ^ state.w54;
		state.w139 = state.w15 & state.w133;
		state.w139 = state.w133 ^ state.w139;
		state.w139 = state.w7 & ~state.w139;
		state.w139 = state.w107 ^ state.w139;
		state.w97 = state.w139 ^ state.w97;
		state.w32 = state.w97 ^ state.w32;
		// w108 is rebuilt from w60 and w30 and finished with w71, which already holds the w143
		// value folded in earlier, so that earlier step must come first.
		state.w108 = state.w108 & ~state.w30;

		state.w108 = state.w60 ^ state.w108;
		state.w108 = state.w108 & state.w38;
		state.w108 = state.w6 | state.w108;
		state.w108 = state.w71 ^ state.w108;
		state.w75 = state.w108 ^ state.w75;
		// w55 takes in the w75 result; w48 then loses its bits where w55 is set, and w91 becomes
		// w55 AND NOT w91.
		state.w55 = state.w75 ^ state.w55;
		state.w48 = state.w48 & ~state.w55;
		state.w91 = state.w55 & ~state.w91;

		state.w75 = state.w30 | state.w60;
		state.w75 = state.w38 & ~state.w75;
		state.w65 = state.w75 ^ state.w65;
		state.w65 = state.w14 & state.w65;
		state.w65 = state.w59 ^ state.w65;
		// w51 absorbs w65 and, with w5, w27 and w121, drives the steps that follow; w65 is reused
		// as w5 OR w51 right after.
		state.w51 = state.w65 ^ state.w51;
		state.w142 = state.w51 ^ state.w142;
		state.w65 = state.w5 | state.w51;
		state.w59 = state.w27 | state.w65;
		state.w59 = state.w121 | state.w59;
		state.w65 = state.w27 | state.w65;
		// w75 = w51 AND NOT w5, and w139 = w51 AND NOT w75 reduces to w51 AND w5. With w51 1100
		// and w5 1010, w75 is 0100 and w139 is 1000.
		state.w75 = state.w51 & ~state.w5;
		state.w108 = state.w75 & ~state.w27;
		state.w71 = state.w75 & ~state.w121;
		state.w97 = state.w75 ^ state.w27;
		state.w97 = state.w97 ^ state.w121;

		state.w139 = state.w51 & ~state.w75;
		state.w107 = state.w121 | state.w139;
		state.w107 = state.w51 ^ state.w107;
		state.w133 = state.w139 ^ state.w27;

		state.w133 = state.w133 & ~state.w121;
		state.w133 = state.w157 ^ state.w133;
		state.w65 = state.w139 ^ state.w65;
		state.w65 = state.w65 & ~state.w121;
		state.w65 = state.w51 ^ state.w65;
		state.w139 = state.w75 & ~state.w27;
		state.w157 = state.w27 | state.w75;
		// w76 was cleared where w121 was set earlier. Here it absorbs w27 OR w75, and its next
		// change is the OR with w35.
		state.w76 = state.w157 ^ state.w76;
		state.w157 = state.w51 & ~state.w27;
		state.w162 = state.w51 & state.w5;
		state.w67 = state.w5 ^ state.w51;
		state.w85 = state.w67 & ~state.w27;
		state.w85 = state.w162 ^ state.w85;
		state.w161 = state.w85 ^ state.w161;
		state.w85 = state.w67 & ~state.w27;
		state.w85 = state.w75 ^ state.w85;
		state.w157 = state.w67 ^ state.w157;
		state.w157 = state.w121 | state.w157;
		// w75 is reused as w5 AND NOT w51, the mirror of its previous value, and the following
		// w162 and w136 terms are built from this new version.
		state.w75 = state.w5 & ~state.w51;
		state.w162 = state.w27 | state.w75;
		state.w162 = state.w67 ^ state.w162;
		state.w157 = state.w162 ^ state.w157;
		state.w162 = state.w27 | state.w75;
		state.w162 = state.w5 ^ state.w162;
		state.w152 = state.w121 | state.w162;
		state.w71 = state.w162 ^ state.w71;
		state.w162 = state.w75 | state.w51;
		state.w136 = state.w162 & ~state.w27;
		state.w130 = state.w136 ^ state.w130;
		state.w59 = state.w136 ^ state.w59;
		state.w136 = state.w162 & ~state.w27;
		state.w136 = state.w51 ^ state.w136;
		state.w152 = state.w136 ^ state.w152;
		state.w136 = state.w162 & ~state.w27;
		state.w136 = state.w67 ^ state.w136;
		state.w136 = state.w121 | state.w136;
		state.w139 = state.w162 ^ state.w139;
		state.w136 = state.w139 ^ state.w136;
		state.w139 = state.w75 & ~state.w27;
		state.w139 = state.w67 ^ state.w139;
		state.w139 = state.w121 | state.w139;
		state.w139 = state.w142 ^ state.w139;
		state.w108 = state.w75 ^ state.w108;
		state.w108 = state.w108 ^ state.w121;
		// This chain from w17, w1 and w33 through w25 and w80 produces the value folded into w12;
		// w1, w25 and w33 are overwritten on the way.
		state.w1 = state.w17 & ~state.w1;
		state.w25 = state.w1 & ~state.w25;
		state.w25 = state.w33 & ~state.w25;
		state.w80 = state.w25 ^ state.w80;
		state.w80 = state.w80 | state.w63;
		state.w80 = state.w103 ^ state.w80;
		state.w12 = state.w80 ^ state.w12;
		state.w80 = state.w12 & ~state.w101;
		state.w80 = state.w80 & ~state.w36;
		state.w103 = state.w12 & state.w4;
		state.w103 = state.w20 ^ state.w103;
		state.w25 = state.w4 ^ state.w12;
		state.w33 = state.w12 & ~state.w112;
		state.w33 = state.w112 ^ state.w33;
		state.w33 = state.w33 | state.w36;
		state.w1 = state.w12 & state.w4;
		state.w1 = state.w70 ^ state.w1;
		state.w70 = state.w12 & ~state.w146;
		state.w70 = state.w112 ^ state.w70;
		state.w17 = state.w70 | state.w36;
		state.w17 = state.w25 ^ state.w17;
		state.w70 = state.w70 | state.w36;
		state.w70 = state.w1 ^ state.w70;
		state.w70 = state.w28 | state.w70;
		state.w1 = state.w12 & ~state.w20;
		state.w1 = state.w98 ^ state.w1;
		state.w33 = state.w1 ^ state.w33;
		// w104 and, a few steps later, w129 are read here for the first time in this call, so
		// their values come from before it, while w12 has already been updated.
		state.w104 = state.w12 & state.w104;
		state.w104 = state.w36 | state.w104;
		state.w1 = state.w12 & ~state.w4;
		state.w1 = state.w146 ^ state.w1;
		state.w104 = state.w1 ^ state.w104;
		state.w70 = state.w104 ^ state.w70;
		state.w129 = state.w12 & ~state.w129;
		state.w129 = state.w101 ^ state.w129;
		state.w80 = state.w129 ^ state.w80;
		state.w129 = state.w12 & ~state.w146;
		state.w129 = state.w129 & ~state.w36;
		state.w129 = state.w103 ^ state.w129;
		state.w129 = state.w129 & ~state.w28;
		state.w129 = state.w17 ^ state.w129;
		// w146 is overwritten only after its earlier value has fed w70, w1 and w129; the new value
		// is folded into w77 and later into w88.
		state.w146 = state.w12 & state.w146;
		state.w146 = state.w112 ^ state.w146;
		state.w77 = state.w146 ^ state.w77;
		state.w77 = state.w28 | state.w77;
		state.w77 = state.w33 ^ state.w77;
		state.w33 = state.w58 & ~state.w77;
		state.w33 = state.w70 ^ state.w33;
		// w63 absorbs w33 and, with w31, w39, w55 and w47, drives the following steps; w33 is
		// reused as w31 AND NOT w63 right away.
		state.w63 = state.w33 ^ state.w63;
		state.w33 = state.w31 & ~state.w63;
		state.w112 = state.w39 & ~state.w33;
		state.w17 = state.w33 ^ state.w39;
		state.w17 = state.w17 & ~state.w55;
		state.w103 = state.w39 & state.w33;
		state.w103 = state.w103 & ~state.w55;
		state.w103 = state.w33 ^ state.w103;
		state.w101 = state.w31 & ~state.w33;
		state.w104 = state.w39 & ~state.w101;
		state.w104 = state.w101 ^ state.w104;
		state.w101 = state.w39 & ~state.w101;
		state.w101 = state.w55 | state.w101;
		state.w1 = state.w39 & ~state.w33;
		// w98 = w63 XOR w31 feeds w25, w142, w67 and w112 before it is narrowed to w39 AND NOT
		// w98.
		state.w98 = state.w63 ^ state.w31;
		state.w25 = state.w39 & state.w98;
		state.w25 = state.w33 ^ state.w25;
		state.w142 = state.w39 & state.w98;
		state.w67 = state.w98 ^ state.w39;
		state.w67 = state.w67 & ~state.w55;
		state.w112 = state.w98 ^ state.w112;

		state.w101 = state.w112 ^ state.w101;
		state.w98 = state.w39 & ~state.w98;
		state.w98 = state.w33 ^ state.w98;
		state.w48 = state.w98 ^ state.w48;
		state.w48 = state.w47 & ~state.w48;
		state.w98 = state.w63 & state.w31;
		state.w98 = state.w39 & state.w98;
		state.w98 = state.w31 ^ state.w98;
		state.w98 = state.w55 | state.w98;
		state.w33 = state.w39 & ~state.w63;
		state.w98 = state.w33 ^ state.w98;
		state.w124 = state.w63 & ~state.w124;
		state.w124 = state.w64 ^ state.w124;
		// w12 and w30 absorb these results. This second change of w30 is the value seen by every
		// later read, such as w30 OR w60.
		state.w12 = state.w124 ^ state.w12;
		state.w164 = state.w164 & ~state.w63;
		state.w164 = state.w86 ^ state.w164;
		state.w30 = state.w164 ^ state.w30;
		// w164 is reused as w63 OR w31 once its previous value has been consumed into w30; w118
		// then absorbs it.
		state.w164 = state.w63 | state.w31;
		state.w118 = state.w164 ^ state.w118;
		state.w124 = state.w55 & ~state.w118;
		state.w124 = state.w104 ^ state.w124;
		state.w124 = state.w47 & ~state.w124;
		state.w118 = state.w55 | state.w118;
		state.w64 = state.w55 & ~state.w164;
		state.w64 = state.w112 ^ state.w64;
		state.w64 = state.w47 & state.w64;
		state.w112 = state.w39 & state.w63;
		state.w111 = state.w63 & ~state.w111;
		state.w111 = state.w86 ^ state.w111;
		// w26 absorbs w111 and is combined with w34 into w86, w33, w162, w114, w160 and w92. w114
		// = w26 OR (w34 AND NOT w26) equals w26 OR w34, the same value w92 gets.
		state.w26 = state.w111 ^ state.w26;
		state.w111 = state.w50 & state.w26;
		state.w86 = state.w34 ^ state.w26;
		state.w33 = state.w34 & state.w26;
		state.w162 = state.w34 & ~state.w26;
		state.w114 = state.w26 | state.w162;
		state.w160 = state.w26 & ~state.w34;
		state.w92 = state.w26 | state.w34;
		state.w68 = state.w39 & ~state.w63;
		state.w68 = state.w63 ^ state.w68;
		state.w116 = state.w68 & ~state.w55;
		state.w158 = state.w63 & state.w158;
		state.w158 = state.w18 ^ state.w158;
		state.w40 = state.w158 ^ state.w40;
		state.w123 = state.w63 ^ state.w123;
		state.w91 = state.w123 ^ state.w91;
		state.w67 = state.w123 ^ state.w67;
		state.w67 = state.w47 & state.w67;
		state.w67 = state.w91 ^ state.w67;
		state.w91 = state.w63 & ~state.w31;
		state.w142 = state.w91 ^ state.w142;
		state.w17 = state.w142 ^ state.w17;
		state.w48 = state.w17 ^ state.w48;
		state.w125 = state.w91 ^ state.w125;
		state.w125 = state.w125 & ~state.w55;
		state.w125 = state.w25 ^ state.w125;
		state.w125 = state.w47 & state.w125;
		state.w125 = state.w103 ^ state.w125;
		state.w125 = state.w89 | state.w125;
		state.w112 = state.w91 ^ state.w112;
		state.w112 = state.w47 & ~state.w112;
		state.w112 = state.w101 ^ state.w112;
		state.w125 = state.w112 ^ state.w125;
		// w8 absorbs w125; w125 is then rebuilt from w91 and w39 and added into w124, which is
		// finished with w58.
		state.w8 = state.w125 ^ state.w8;
		state.w125 = state.w39 & state.w91;
		state.w125 = state.w91 ^ state.w125;
		state.w125 = state.w125 & ~state.w55;
		state.w125 = state.w164 ^ state.w125;
		state.w124 = state.w125 ^ state.w124;
		state.w124 = state.w124 & ~state.w89;
		state.w124 = state.w48 ^ state.w124;
		state.w124 = state.w124 ^ state.w58;
		state.w1 = state.w91 ^ state.w1;
		state.w116 = state.w1 ^ state.w116;
		state.w64 = state.w116 ^ state.w64;
		state.w91 = state.w31 | state.w91;
		state.w116 = state.w91 ^ state.w39;
		state.w116 = state.w116 & ~state.w55;
		state.w116 = state.w68 ^ state.w116;
		state.w116 = state.w47 & ~state.w116;
		state.w116 = state.w98 ^ state.w116;
		state.w116 = state.w89 | state.w116;
		state.w116 = state.w67 ^ state.w116;
		// w60 absorbs w116, and w116 becomes (w30 OR w60) XOR w60, which equals w30 AND NOT w60
		// (w30 1100 and w60 1010 give 1110 XOR 1010, that is 0100).
		state.w60 = state.w116 ^ state.w60;
		state.w116 = state.w30 | state.w60;
		state.w116 = state.w60 ^ state.w116;
		// w67, w68 and w48 each receive w60 AND NOT w30 as separate copies; w68 and w48 are later
		// modified separately with w22 and w77.
		state.w67 = state.w60 & ~state.w30;
		state.w98 = state.w60 & ~state.w122;
		state.w68 = state.w60 & ~state.w30;
		state.w1 = state.w30 | state.w60;
		state.w48 = state.w60 & ~state.w30;

		state.w91 = state.w39 & state.w91;
		state.w91 = state.w164 ^ state.w91;
		state.w118 = state.w91 ^ state.w118;
		state.w118 = state.w47 & state.w118;
		state.w91 = state.w55 | state.w91;
		state.w91 = state.w104 ^ state.w91;
		state.w118 = state.w91 ^ state.w118;
		state.w118 = state.w118 & ~state.w89;
		state.w118 = state.w64 ^ state.w118;
		// w10 absorbs w118 and from then on masks the terms built from w2 and w105.
		state.w10 = state.w118 ^ state.w10;
		state.w77 = state.w77 & ~state.w58;
		state.w77 = state.w70 ^ state.w77;
		// w53 absorbs w77 and builds, with w29, w45, w110, w145, w78 and w37, the terms that reach
		// w2; w77 is reused as (w29 XOR w53) AND NOT w37 right after.
		state.w53 = state.w77 ^ state.w53;
		state.w77 = state.w29 ^ state.w53;
		state.w77 = state.w77 & ~state.w37;
		state.w70 = state.w53 & state.w110;
		state.w70 = state.w70 & ~state.w37;
		state.w118 = state.w53 & state.w145;
		state.w118 = state.w78 ^ state.w118;
		state.w118 = state.w118 & ~state.w37;
		state.w64 = state.w53 & state.w78;
		state.w64 = state.w78 ^ state.w64;
		state.w91 = state.w53 & ~state.w29;
		state.w91 = state.w91 & state.w37;
		state.w104 = state.w53 & ~state.w45;
		state.w113 = state.w104 ^ state.w113;
		state.w113 = state.w61 & state.w113;
		state.w104 = state.w53 & ~state.w45;
		state.w104 = state.w94 ^ state.w104;
		state.w118 = state.w104 ^ state.w118;
		state.w113 = state.w118 ^ state.w113;
		state.w113 = state.w113 | state.w7;
		state.w118 = state.w95 ^ state.w53;
		state.w118 = state.w118 ^ state.w37;
		state.w104 = state.w53 & ~state.w29;
		state.w104 = state.w29 ^ state.w104;
		state.w164 = state.w104 & ~state.w37;
		state.w164 = state.w78 ^ state.w164;
		state.w104 = state.w37 | state.w104;
		state.w104 = state.w53 ^ state.w104;
		state.w104 = state.w61 & state.w104;
		state.w104 = state.w164 ^ state.w104;
		state.w113 = state.w104 ^ state.w113;
		// w2 absorbs w113. w113, w104 and w125 are each seeded with w2 AND NOT w149, and w125 then
		// becomes w2 XOR that, which equals w2 AND w149.
		state.w2 = state.w113 ^ state.w2;
		state.w113 = state.w2 & ~state.w149;
		state.w104 = state.w2 & ~state.w149;
		state.w164 = state.w162 & state.w2;
		state.w164 = state.w10 | state.w164;
		state.w125 = state.w2 & ~state.w149;
		state.w125 = state.w2 ^ state.w125;
		state.w112 = state.w86 & ~state.w2;
		state.w101 = state.w2 & ~state.w160;
		state.w101 = state.w101 & ~state.w10;
		state.w103 = state.w53 & ~state.w29;
		state.w103 = state.w110 ^ state.w103;
		state.w73 = state.w103 ^ state.w73;
		state.w73 = state.w61 & state.w73;
		state.w103 = state.w53 & state.w110;
		state.w103 = state.w78 ^ state.w103;
		state.w25 = state.w53 & state.w45;
		state.w91 = state.w25 ^ state.w91;
		state.w91 = state.w61 & state.w91;
		state.w91 = state.w70 ^ state.w91;
		state.w91 = state.w7 | state.w91;
		state.w25 = state.w37 | state.w25;
		state.w25 = state.w64 ^ state.w25;
		state.w73 = state.w25 ^ state.w73;
		state.w95 = state.w53 & state.w95;
		state.w95 = state.w29 ^ state.w95;
		state.w69 = state.w95 ^ state.w69;
		state.w69 = state.w61 & ~state.w69;
		state.w145 = state.w145 ^ state.w53;
		state.w95 = state.w53 & ~state.w110;
		state.w95 = state.w143 ^ state.w95;
		state.w95 = state.w37 & ~state.w95;
		state.w95 = state.w103 ^ state.w95;
		state.w87 = state.w95 ^ state.w87;
		state.w91 = state.w87 ^ state.w91;
		// w4 absorbs w91, and the products of w4, w26 and w50 that follow feed w111, w95, w70,
		// w64, w158, w79, w142, w128 and w131.
		state.w4 = state.w91 ^ state.w4;
		state.w91 = state.w12 & state.w4;
		state.w87 = state.w4 & state.w26;
		state.w95 = state.w50 & state.w87;
		state.w111 = state.w87 ^ state.w111;
		state.w143 = state.w4 & ~state.w26;
		// With w143 = w4 AND NOT w26, w25 = w4 AND NOT w143 reduces to w4 AND w26 (w4 1100 and w26
		// 1010 give w143 0100 and w25 1000).
		state.w25 = state.w4 & ~state.w143;
		state.w64 = state.w50 & ~state.w25;
		state.w70 = state.w50 & ~state.w143;
		state.w17 = state.w50 & state.w143;
		state.w142 = state.w50 & state.w143;
		state.w123 = state.w50 & state.w143;
		state.w123 = state.w26 ^ state.w123;
		state.w95 = state.w143 ^ state.w95;
		state.w158 = state.w50 & state.w143;
		state.w143 = state.w50 & ~state.w143;
		state.w143 = state.w26 ^ state.w143;
		state.w18 = state.w50 & ~state.w4;
		state.w18 = state.w4 ^ state.w18;
		state.w140 = state.w26 ^ state.w4;
		state.w70 = state.w140 ^ state.w70;
		state.w120 = state.w50 & ~state.w140;
		state.w120 = state.w87 ^ state.w120;
		state.w87 = state.w50 & state.w140;
		state.w87 = state.w25 ^ state.w87;
		state.w25 = state.w26 | state.w4;
		state.w158 = state.w25 ^ state.w158;
		state.w64 = state.w25 ^ state.w64;
		state.w141 = state.w50 & ~state.w4;
		state.w141 = state.w140 ^ state.w141;
		state.w79 = state.w50 & ~state.w4;
		state.w79 = state.w25 ^ state.w79;
		state.w25 = state.w26 & ~state.w4;
		state.w147 = state.w50 & state.w25;
		state.w142 = state.w25 ^ state.w142;
		// w137 = (w26 AND NOT w4) OR w4 reduces to w26 OR w4.
		state.w137 = state.w25 | state.w4;
		state.w128 = state.w50 & state.w137;
		state.w128 = state.w140 ^ state.w128;
		state.w131 = state.w50 & state.w137;
		state.w131 = state.w26 ^ state.w131;

		state.w154 = state.w53 & ~state.w94;
		state.w154 = state.w78 ^ state.w154;
		state.w154 = state.w37 | state.w154;
		state.w154 = state.w103 ^ state.w154;
		state.w69 = state.w154 ^ state.w69;
		state.w69 = state.w69 & ~state.w7;
		state.w69 = state.w73 ^ state.w69;
		// w16 absorbs w69. w69 then becomes w32 XOR (w16 AND NOT w32), which equals w16 OR w32,
		// while w73, w154 and w103 hold the other pairwise products of w16 and w32.
		state.w16 = state.w69 ^ state.w16;
		state.w69 = state.w16 & ~state.w32;
		state.w69 = state.w32 ^ state.w69;
		state.w73 = state.w16 & ~state.w32;
		state.w154 = state.w32 ^ state.w16;
		state.w103 = state.w16 & state.w32;
		state.w94 = state.w53 & ~state.w94;
		state.w94 = state.w110 ^ state.w94;
		state.w77 = state.w94 ^ state.w77;
		state.w94 = state.w61 & ~state.w77;
		state.w94 = state.w118 ^ state.w94;
		state.w77 = state.w61 & state.w77;
		state.w118 = state.w45 ^ state.w53;
		state.w118 = state.w118 & ~state.w37;
		state.w118 = state.w145 ^ state.w118;
		state.w77 = state.w118 ^ state.w77;
		state.w77 = state.w77 & ~state.w7;
		state.w77 = state.w94 ^ state.w77;
		// w22 absorbs w77; the products of w22, w60 and w30 below feed w48, w68 and several other
		// fields, and w77 is reused three times along the way.
		state.w22 = state.w77 ^ state.w22;
		state.w77 = state.w60 | state.w22;
		state.w48 = state.w77 ^ state.w48;
		state.w94 = state.w77 & ~state.w60;
		state.w94 = state.w30 | state.w94;
		state.w118 = state.w22 & state.w60;
		state.w145 = state.w30 | state.w118;
		state.w145 = state.w77 ^ state.w145;
		state.w110 = state.w30 | state.w118;
		state.w78 = state.w60 & ~state.w118;
		state.w132 = state.w78 ^ state.w30;
		state.w68 = state.w22 ^ state.w68;
		state.w82 = state.w22 ^ state.w60;
		state.w81 = state.w30 | state.w82;
		state.w81 = state.w118 ^ state.w81;
		state.w102 = state.w82 & ~state.w30;
		state.w102 = state.w77 ^ state.w102;
		state.w77 = state.w22 & ~state.w60;
		state.w110 = state.w77 ^ state.w110;
		state.w56 = state.w77 & ~state.w30;
		state.w56 = state.w60 ^ state.w56;
		state.w119 = state.w77 & ~state.w30;
		state.w77 = state.w77 & ~state.w30;
		state.w77 = state.w82 ^ state.w77;
		state.w88 = state.w146 ^ state.w88;
		state.w88 = state.w28 | state.w88;
		state.w88 = state.w80 ^ state.w88;
		state.w80 = state.w58 & ~state.w88;
		state.w80 = state.w129 ^ state.w80;
		// w49 absorbs w80 and masks w138, w72, w150, w144, w74, w155, w13 and w151, each of which
		// still holds a value from the steps driven by w96.
		state.w49 = state.w80 ^ state.w49;
		state.w138 = state.w49 | state.w138;
		state.w138 = state.w99 ^ state.w138;
		state.w138 = state.w134 | state.w138;
		state.w72 = state.w49 | state.w72;
		state.w72 = state.w127 ^ state.w72;
		state.w150 = state.w49 | state.w150;
		state.w150 = state.w66 ^ state.w150;
		state.w150 = state.w150 & ~state.w134;
		state.w144 = state.w144 & ~state.w49;
		state.w144 = state.w100 ^ state.w144;
		state.w74 = state.w49 | state.w74;
		state.w74 = state.w106 ^ state.w74;
		state.w74 = state.w134 | state.w74;
		state.w74 = state.w144 ^ state.w74;
		// w14 and w0 change here for the first time in this call, so every earlier read of them
		// used the values present when transform began.
		state.w14 = state.w74 ^ state.w14;
		state.w74 = state.w14 | state.w30;
		state.w144 = state.w1 & ~state.w14;
		state.w155 = state.w49 | state.w155;
		state.w155 = state.w163 ^ state.w155;
		state.w138 = state.w155 ^ state.w138;
		state.w0 = state.w138 ^ state.w0;
		state.w138 = state.w32 & ~state.w0;
		state.w138 = state.w8 & ~state.w138;
		// w155, w163, w66, w127 and w99 all start as w54 AND NOT w0, and w106 and w100 as w54 AND
		// w0, before each is changed in its own way.
		state.w155 = state.w54 & ~state.w0;
		state.w163 = state.w54 & ~state.w0;
		state.w106 = state.w54 & state.w0;
		state.w100 = state.w54 & state.w0;
		state.w100 = state.w30 & ~state.w100;
		state.w66 = state.w54 & ~state.w0;
		state.w73 = state.w0 & state.w73;
		state.w154 = state.w154 & ~state.w0;
		state.w127 = state.w54 & ~state.w0;
		state.w127 = state.w127 & state.w30;
		state.w99 = state.w54 & ~state.w0;
		state.w13 = state.w13 & ~state.w49;
		state.w13 = state.w153 ^ state.w13;
		state.w13 = state.w134 | state.w13;
		state.w13 = state.w72 ^ state.w13;
		state.w36 = state.w13 ^ state.w36;
		state.w151 = state.w151 & ~state.w49;
		state.w151 = state.w126 ^ state.w151;
		state.w150 = state.w151 ^ state.w150;
		// w105 absorbs w150 and, with w34, w160, w2, w114, w92, w86, w26 and w10, produces the
		// terms added into w112, w162, w13, w151, w101 and w33.
		state.w105 = state.w150 ^ state.w105;
		state.w150 = state.w105 & state.w160;
		state.w150 = state.w150 & ~state.w2;
		state.w151 = state.w160 ^ state.w105;
		state.w151 = state.w2 | state.w151;
		state.w126 = state.w105 & state.w34;
		state.w126 = state.w33 ^ state.w126;
		state.w33 = state.w126 & ~state.w2;
		state.w13 = state.w105 & state.w114;
		state.w13 = state.w2 | state.w13;
		state.w72 = state.w105 & ~state.w92;
		state.w72 = state.w86 ^ state.w72;
		state.w112 = state.w72 ^ state.w112;
		state.w112 = state.w112 & ~state.w10;
		state.w112 = state.w150 ^ state.w112;
		state.w150 = state.w105 & ~state.w34;
		state.w150 = state.w86 ^ state.w150;
		state.w13 = state.w150 ^ state.w13;
		state.w150 = state.w105 & state.w34;
		state.w150 = state.w34 ^ state.w150;
		state.w150 = state.w2 | state.w150;
		state.w162 = state.w105 & state.w162;
		state.w151 = state.w162 ^ state.w151;
		state.w151 = state.w151 | state.w10;
		state.w162 = state.w105 & state.w34;
		state.w162 = state.w160 ^ state.w162;
		state.w162 = state.w162 & ~state.w2;
		state.w162 = state.w126 ^ state.w162;
		state.w162 = state.w162 & ~state.w10;
		state.w162 = state.w13 ^ state.w162;
		state.w13 = state.w2 | state.w105;
		state.w13 = state.w10 & state.w13;
		state.w126 = state.w105 & ~state.w86;
		state.w126 = state.w34 ^ state.w126;
		state.w153 = state.w2 | state.w126;
		state.w80 = state.w105 & ~state.w34;
		state.w80 = state.w2 | state.w80;
		state.w80 = state.w126 ^ state.w80;
		state.w92 = state.w105 & ~state.w92;
		state.w92 = state.w160 ^ state.w92;
		state.w126 = state.w105 & state.w160;
		state.w126 = state.w26 ^ state.w126;
		state.w126 = state.w2 | state.w126;
		state.w126 = state.w72 ^ state.w126;
		state.w101 = state.w126 ^ state.w101;
		state.w126 = state.w105 & ~state.w26;
		state.w126 = state.w86 ^ state.w126;
		state.w150 = state.w126 ^ state.w150;
		state.w13 = state.w150 ^ state.w13;
		state.w150 = state.w10 | state.w150;
		state.w150 = state.w80 ^ state.w150;
		state.w33 = state.w126 ^ state.w33;
		state.w33 = state.w33 | state.w10;
		state.w33 = state.w92 ^ state.w33;
		state.w92 = state.w105 & ~state.w160;
		state.w92 = state.w34 ^ state.w92;
		state.w92 = state.w92 & ~state.w2;
		state.w151 = state.w92 ^ state.w151;
		state.w114 = state.w105 & state.w114;
		state.w114 = state.w160 ^ state.w114;
		state.w153 = state.w114 ^ state.w153;
		state.w164 = state.w153 ^ state.w164;
		// w58 is assigned here for the first time in this call, so its earlier reads into w33,
		// w124 and w77 used its value from before the call.
		state.w58 = state.w88 & ~state.w58;
		state.w58 = state.w129 ^ state.w58;

		// w35 absorbs w58 and builds, with w19, w27, w57 and w3, the terms below; w97 is reused as
		// w19 AND NOT w35.
		state.w35 = state.w58 ^ state.w35;
		state.w161 = state.w35 | state.w161;
		state.w161 = state.w133 ^ state.w161;
		state.w161 = state.w161 & state.w43;
		state.w65 = state.w65 & ~state.w35;
		state.w65 = state.w108 ^ state.w65;
		state.w75 = state.w35 | state.w75;
		state.w75 = state.w97 ^ state.w75;
		state.w97 = state.w19 & ~state.w35;
		// w108 = w19 AND NOT w97 reduces to w19 AND w35, and w58 and the next w108 both take w27
		// OR that value.
		state.w108 = state.w19 & ~state.w97;
		state.w133 = state.w3 | state.w108;
		state.w58 = state.w27 | state.w108;
		state.w108 = state.w27 | state.w108;
		state.w108 = state.w57 & state.w108;
		state.w129 = state.w97 & ~state.w27;
		state.w129 = state.w97 ^ state.w129;
		state.w129 = state.w57 & state.w129;
		state.w157 = state.w157 & ~state.w35;
		state.w157 = state.w152 ^ state.w157;
		state.w161 = state.w157 ^ state.w161;
		// w6 absorbs w161 for the first time in this call. w161 is then reused as w122 XOR (w6 OR
		// w122), which equals w6 AND NOT w122, and w157 and w161 both receive it ANDed with w60.
		state.w6 = state.w161 ^ state.w6;
		state.w161 = state.w6 | state.w122;
		state.w161 = state.w122 ^ state.w161;
		state.w157 = state.w161 & state.w60;
		state.w161 = state.w161 & state.w60;
		state.w152 = state.w60 & ~state.w6;
		state.w152 = state.w52 & ~state.w152;
		state.w88 = state.w6 | state.w122;
		state.w153 = state.w88 & ~state.w60;
		state.w88 = state.w60 | state.w88;
		state.w114 = state.w35 ^ state.w27;
		state.w114 = state.w57 & state.w114;
		state.w160 = state.w35 & ~state.w27;
		state.w160 = state.w19 ^ state.w160;
		state.w160 = state.w57 & ~state.w160;
		state.w160 = state.w19 ^ state.w160;
		state.w160 = state.w3 | state.w160;
		state.w160 = state.w129 ^ state.w160;
		state.w160 = state.w160 & ~state.w11;
		state.w130 = state.w35 | state.w130;
		state.w130 = state.w59 ^ state.w130;
		state.w130 = state.w43 & ~state.w130;
		state.w130 = state.w65 ^ state.w130;
		// w135 absorbs w130, and its bits then steer the mask or OR steps on w151, w101, w112, w33
		// and w125 before w39, w45 and w134 absorb the results.
		state.w135 = state.w130 ^ state.w135;
		state.w151 = state.w151 & ~state.w135;
		state.w151 = state.w13 ^ state.w151;
		state.w39 = state.w151 ^ state.w39;
		state.w101 = state.w101 & ~state.w135;
		state.w101 = state.w164 ^ state.w101;
		state.w45 = state.w101 ^ state.w45;
		state.w101 = state.w2 & ~state.w135;
		state.w112 = state.w135 | state.w112;
		state.w112 = state.w162 ^ state.w112;
		state.w134 = state.w112 ^ state.w134;
		state.w33 = state.w135 | state.w33;
		state.w33 = state.w150 ^ state.w33;
		state.w33 = state.w33 ^ state.w43;
		state.w125 = state.w125 & ~state.w135;
		state.w76 = state.w35 | state.w76;
		state.w76 = state.w107 ^ state.w76;
		state.w76 = state.w76 & state.w43;
		// w107 is reused as w35 XOR w19 and folded into w159; the terms built from w112 = w35 AND
		// NOT w19 then reach w93 and w108.
		state.w107 = state.w35 ^ state.w19;
		state.w159 = state.w107 ^ state.w159;
		state.w150 = state.w159 ^ state.w57;
		state.w159 = state.w57 | state.w159;
		state.w112 = state.w35 & ~state.w19;
		state.w162 = state.w112 ^ state.w27;
		state.w162 = state.w162 ^ state.w57;
		state.w93 = state.w112 ^ state.w93;
		state.w108 = state.w93 ^ state.w108;
		state.w108 = state.w108 & ~state.w3;
		state.w164 = state.w112 & ~state.w27;
		state.w151 = state.w112 & ~state.w27;
		state.w151 = state.w97 ^ state.w151;
		state.w58 = state.w112 ^ state.w58;
		state.w13 = state.w57 & ~state.w58;
		state.w13 = state.w151 ^ state.w13;
		state.w108 = state.w13 ^ state.w108;
		state.w58 = state.w57 & state.w58;
		// w13 is built twice from w35 AND NOT w27: once XORed with w97 for the term added to w114,
		// and once as a mask over w57.
		state.w13 = state.w35 & ~state.w27;
		state.w13 = state.w97 ^ state.w13;
		state.w114 = state.w13 ^ state.w114;
		state.w114 = state.w114 & ~state.w3;
		state.w13 = state.w35 & ~state.w27;
		state.w13 = state.w57 & ~state.w13;
		state.w151 = state.w27 | state.w35;
		state.w151 = state.w97 ^ state.w151;
		// The final write leaves w130 holding w151 OR w57, where w151 is (w27 OR w35) XOR w97;
		// like every other field, it stays in the state for the next call.
		state.w130 = state.w151 | state.w57;

	}
}
