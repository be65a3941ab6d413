package goodluck;

/**
 * One step of the bitsliced transforms; each works on its CipherState and may ignore the arrays.
 */
interface BlockTransform
{
	void transform(byte[] in, byte[] out);
}
