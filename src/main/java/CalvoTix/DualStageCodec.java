/*
 * Holds two DerItem values that are encoded, and decoded back, in fixed order inside one structure
 * tagged with the tag field inherited from DigestBase.
 */
package CalvoTix;

class DualStageCodec extends DigestBase {
    DerItem firstStage;
    DerItem secondStage;

    public DualStageCodec() {
        this.firstStage = new DerItem();
        this.secondStage = new DerItem();
        // ASN.1 SEQUENCE tag
        this.tag = 48;
    }

    @Override
    public void encodeTo(DerWriter writer) throws ConfigException {
        // Both stages are written to a scratch writer first so that wrap can put the tag around
        // their combined bytes.
        DerWriter temp = new DerWriter();
        this.firstStage.encodeTo(temp);
        this.secondStage.encodeTo(temp);
        temp.wrap(this.tag);
        writer.write(temp.toByteArray());
    }

    @Override
    protected int transform(byte[] d, int p) {
        // Stops at the first stage not fully decoded and returns its position; decodeRest runs
        // only after both stages finish.
        p = this.firstStage.decode(d, p);
        if (!this.firstStage.decoded) return p;
        p = this.secondStage.decode(d, p);
        if (!this.secondStage.decoded) return p;
        return this.decodeRest(d, p);
    }
}
