package CalvoTix;

import java.util.Vector;

/**
 * 
 * XmlSignatureProcessor class provide support for XML Signatures based on the W3C Recommendation: http://www.w3.org/TR/xmldsig-core/.
 */
public class XmlSignatureProcessor extends XmlComponentBase
{
	private SignedInfo signedInfo = new SignedInfo(); //Signature information.
	private SignatureList references = new SignatureList(); //Signatures found in the document.
	private DataOutput baseUri = new DataOutput(); //Base URI passed to the signature value builder.
	private BinaryValue certBytes = new BinaryValue();//Integrated MAC key.
	private int state; //Current operation state.
	private int signatureIndex; //Signature index, only used for SignatureRelationship.
	private CertificateInfo signerCert; //Signer certificate.
	private boolean signerCertFromKeyInfo; //Whether signerCert was taken from a signature's KeyInfo.
	private CertificateInfo keyInfoCert; //Signature Certificate.
	private Vector listeners = new Vector();
	private XmlSignatureListener listener = null;
	
	/**
	 * @param name Used as the listener when it is a XmlSignatureListener.
	 * @param owner Passed on to the base class.
	 */
	public XmlSignatureProcessor(Object name, Object owner)
	{
		super( name, owner );
		if(name instanceof XmlSignatureListener)
			listener = (XmlSignatureListener)name;
		try
		{
			this.reset();//reset the state of XmlSignatureProcessor instance.
		}
		catch(SerializationException ex)
		{
		}
	}
	
	/**
	 * @return It returns the objects instance that provides the object collection of XMLElement.
	 */
	public Vector getObjects()
	{
		return this.signedInfo.objects;
	}
	
	/**
	 * @return It returns the signer certificate.
	 */
	public CertificateInfo getSignerCert()
	{
		return this.signerCert;
	}
	
	/**
	 * @param cert The signer certificate.
	 */
	public void setSignerCert(CertificateInfo cert)
	{
		this.signerCert = cert;
		this.signerCertFromKeyInfo = false;
	}

	/**
	 * @return It returns the key info certificate.
	 */
	public CertificateInfo getKeyCert()
	{
		return this.keyInfoCert;
	}
	
	/**
	 * @param cert The key info certificate.
	 */
	public void setKeyCert(CertificateInfo cert)
	{
		this.keyInfoCert = cert;
	}
	
	/**
	 * @return Returns integrated MAC key.
	 */
	public byte[] getCertBytes()
	{
		return this.certBytes.getBytes();
	}
	
	/**
	 * @param prop Identify the specified index and property name of the object.
	 * @return Returns the specified property name from specified index.
	 */
	@Override
	protected String property(PropertyRequest prop) throws SerializationException
	{
		if( prop.is("SignatureID") )
		{
			if(prop.isGet()) //check whether read or write property.
				return getSignatureId(); // Retrieve the Signature ID.
			else
				setSignatureId(prop.getValue()); // Assign value to signatureId property.
		}
		else if( prop.is("SignatureXML") )
		{
			if(prop.isGet())
				return getSignatureXml(); // Retrieve the SignatureXML.
			else
				setSignatureXml(prop.getValue());
		}
		else if( prop.is("KeyInfoXML") )
		{
			if(prop.isGet())
				return this.signedInfo.keyInfo.keyInfoXml.getValue(); // Retrieve the KeyInfoXML.
			else
				this.signedInfo.keyInfo.keyInfoXml.setValue(prop.getValue());
		}else if( prop.is("KeyName") )  
		{
			if(prop.isGet())
				return this.signedInfo.keyInfo.keyName.getValue(); //Retrieve the KeyName.
			else
				this.signedInfo.keyInfo.keyName.setValue(prop.getValue()); //Assigning signedInfo property.
		}
		else if( prop.is("SignatureRelationship") )
		{
			if(prop.isGet())
				return (""+this.signatureIndex);
			else
				this.signatureIndex = prop.getIntValue();
		}
		else
		{
			return super.property(prop);
		}
		return ("");      
	}
	
	@Override
	public void fireStatus(int progress, String message)
	{
		if(listener != null)
			listener.onStatus(progress, message);
	}
	public void fireEvent(String name, boolean flag)
	{
		if(listener != null)
			listener.onFlag(name, flag);
	}
	
	/* There are some property getters and setter */
	public int getSignatureHashId()
	{
		return parseMethodId(this.signedInfo.canonicalizationMethod.getValue());
	}
	public String getSignatureMethod()
	{
		return this.signedInfo.signatureMethod.getValue();
	}
	public String getSignatureId()
	{
		return this.signedInfo.signatureId.getValue();
	}
	public String getSignatureXml()
	{
		return this.signedInfo.signatureXml.getValue();
	}
	public String getBaseUri()
	{
		return this.baseUri.getValue();
	}
	public void setSignatureHashId(int value)
	{
		writeMethodUri(value, this.methodUri);
		this.signedInfo.canonicalizationMethod.setValue(this.methodUri.getValue());
	}
	public void setSignatureMethod(String value)
	{
		this.signedInfo.signatureMethod.setValue(value);
	}
	public void setSignatureId(String value)
	{
		this.signedInfo.signatureId.setValue(value);
	}
	public void setSignatureXml(String value)
	{
		this.signedInfo.signatureXml.setValue(value);
	}
	public void setBaseUri(String value)
	{
		this.baseUri.setValue(value);
	}
	public void setCertBytes(byte[] value)
	{
		this.certBytes.setBytes(value);
	}
	
	/**
	 * Reset the all status of this XMLSignature instance.
	 */
	@Override
	public void reset() throws SerializationException
	{
		super.reset();
		this.state = 1;
		this.signatureIndex = 0;
		if(this.signedInfo == null)
			this.signedInfo = new SignedInfo();
		if(this.references == null)
			this.references = new SignatureList();
		if(this.certBytes == null)
			this.certBytes = new BinaryValue();
		if(this.baseUri == null)
			this.baseUri = new DataOutput();
		this.references.clear();
		this.certBytes.clear();
		setMode(2);
		this.signedInfo.clear();
		this.signedInfo.setDocument(getDocument());
		this.baseUri.setValue("/");
	}
	
	/**
	 * Signs the document.
	 */
	public void sign() throws SerializationException
	{
		this.state = 2;
		boolean addedPlaceholder = false;
		
		try
		{
			//Add an empty object while signing when there is none.
			addedPlaceholder = (this.signedInfo.objects.size() == 0);
			if(addedPlaceholder)
			{
				SignatureObject object = new SignatureObject();
				signedInfo.objects.add(object);
			}
			if(input != null)
				setWorkingXml(getXml());
			generateDigests();
			buildSignedInfo();
			generateSignatureValue();
		}
		finally
		{
			this.state = 0;
			if(addedPlaceholder)
				signedInfo.objects.clear();
			setXml(getResultXml());
			setWorkingXml("");
		}
	}
	
	/**
	 * Verifies all signatures of the document.
	 */
	public void verify() throws SerializationException
	{
		state = 1;
		log("--Start verify signature.--");
		prepareVerify();
		
		try
		{
			if(input != null)
				setWorkingXml(getXml());
			checkSignatureCount();
			for(int i = 0; i < this.references.count(); i++)
			{
				log(format("Verify signature {0}:", i));
				verifySignature(this.references.get(i));
			}
		}
		finally
		{
			log("--Finish verify signature.--");
			state = 0;
			setXml(getResultXml());
			setWorkingXml("");
		}
	}
	
	/**
	 * Finds the signatures in the Xml and fails if there is none.
	 */
	private void checkSignatureCount()
	{
		SignatureFinder finder = new SignatureFinder();
		finder.setLogTarget((LogTarget)this);
		finder.setDocument(getDocument());
		finder.findSignatures(references);
		if(references.count() == 0)
			throw new SerializationException(605, "Cannot find a valid signature in the XML document.");
	}
	
	/**
	 * @param signatureId Specify the signature to be verified.
	 */
	private void verifySignature(String signatureId)
	{
		if(this.signerCert == null)
		{
			this.signerCert = new CertificateInfo();
		}
		CertificateInfo signerCert2 = new CertificateInfo();
		this.signedInfo.setReferencesValid(true);//Assume all are true
		this.setResultText("");
		this.signedInfo.signatureXml.setValue(signatureId);
		this.signedInfo.loadKeyInfo(this, signerCert2);
		if(this.signedInfo.keyInfo.certificateFound && (this.signerCertFromKeyInfo || !hasKey(this.signerCert)))
		{
			this.signerCert = signerCert2;
			this.signerCertFromKeyInfo = true;
		}
		log("Fire SignatureInfo event to allow the customer specify XMLElements for all references.");
		fireEvent(getSignatureId(), this.signedInfo.keyInfo.certificateFound);
		log("The signatureInfo event is fired. Current reference content as follows:");
		signedInfo.logReferences();
		verifyDigests();
		verifySignatureValue();
	}
	
	/**
	 * This method verify the digest value for all references.
	 */
	private void verifyDigests()
	{
		log("Start to verify digest value for all references.");
		DigestProcessor digestVerifier = new DigestProcessor();
		digestVerifier.setDocument(getDocument());
		digestVerifier.setLogTarget((LogTarget)this);
		digestVerifier.verify(this.signedInfo);
		log("Finish verify digest value for all references.");
	}
	
	/**
	 * This method verify the signature value.
	 */
	private void verifySignatureValue()
	{
		log("Start verify signature value.");
		RsaVerifier rsassa = new RsaVerifier(null, new Object());
		DsaVerifier dsa = new DsaVerifier(null, new Object());
		HmacCalculator hmac = new HmacCalculator(null, new Object());
		int alg = -1; // 0 RSA, 1 DSA, 2 HMAC
		DataOutput signedInfoData = new DataOutput();
		Canonicalizer cani = new Canonicalizer();
		
		cani.setDocument(getDocument());
		cani.setMethod(this.signedInfo.canonicalizationMethod.getValue(), "SignedInfo");
		cani.setSource(this.signedInfo.signatureXml.getValue(), true);
		signedInfoData.setValue(cani.getOutput());
		
		if(methodMatches(this.signedInfo.signatureMethod.getValue(), "RSA-SHA256"))
		{
			rsassa.setHashAlgorithm(2);
			alg = 0;
		}
		else if(methodMatches(this.signedInfo.signatureMethod.getValue(), "RSA-SHA1"))
		{
			rsassa.setHashAlgorithm(0);
			alg = 0;
		}
		else if(methodMatches(this.signedInfo.signatureMethod.getValue(), "DSA-SHA1"))
		{
			dsa.setHashAlgorithm(0);
			alg = 1;
		}
		else if(methodMatches(this.signedInfo.signatureMethod.getValue(), "HMAC-SHA1"))
			alg = 2;
		else
			throw new SerializationException(602, formatMessage("Signature algorithm '{0}' is not supported.", this.signedInfo.signatureMethod.getValue()));
		
		byte[] signedInfoBytes = ByteCodec.toBytes(signedInfoData.getValue());
		byte[] signatureValue = ByteCodec.decodeBase64(this.signedInfo.signatureValue.getValue());
		
		if(alg == 0 || alg == 1)
		{
			if(!hasKey(this.signerCert))
				throw new SerializationException( 610, "Failed to parse certificate: KeyInfo does not contain X509Data or KeyValue.");
		}
		
		if(alg == 0)
		{
			rsassa.setCertificate(this.signerCert);
			rsassa.setSignature(signatureValue);
			rsassa.setData(signedInfoBytes);
			if(!rsassa.verify())
				throw new SerializationException( 603, "Failed to verify signature using SignerCert.");
		}
		else if(alg == 1)
		{
			dsa.setCertificate(this.signerCert);
			dsa.setSignature(signatureValue);
			dsa.setData(signedInfoBytes);
			if(!dsa.verify())
				throw new SerializationException(603, "Failed to verify signature using SignerCert.");
		}
		else 
		{
			DataOutput hmacData = new DataOutput();
			hmac.setEncoded(false);
			hmac.setAlgorithm(11);
			hmac.setInput(signedInfoBytes);
			if(certBytes.length() > 0)
				hmac.setKey(certBytes.getBytes());
			hmac.compute();
			hmacData.setValue(ByteCodec.toBytes(ByteCodec.encodeBase64(hmac.getResult(), false)));
			if(!hmacData.equalsValue(this.signedInfo.signatureValue.getValue()))
				throw new SerializationException(603, "Failed to verify signature.");
		}
		log("Finish verify signature value.");
	}
	
	/**
	 * This method generates the digest value for all references.
	 */
	private void generateDigests()
	{
		DigestProcessor digestGenerator = new DigestProcessor();
		digestGenerator.setDocument(getDocument());
		digestGenerator.setLogTarget((LogTarget)this);
		digestGenerator.generate(this.signedInfo);
	}
	
	/**
	 * This method build the signedInfo.
	 */
	private void buildSignedInfo()
	{
		this.parseKeyInfo();
		this.signedInfo.build();
	}
	
	/**
	 * This method puts the KeyInfo of the keyInfoCert into the signedInfo.
	 */
	private void parseKeyInfo()
	{
		if(this.keyInfoCert != null)
		{
			DataOutput data = new DataOutput();
			data.setValue(this.keyInfoCert.toXml(false));
			data.replace("\r\n", "");
			if(data.contains("<X509Data>"))
				this.signedInfo.keyInfo.x509Data.setValue(data.getValue());
			else
				this.signedInfo.keyInfo.keyValue.setValue(data.getValue());
		}
	}
	
	/**
	 * This method generate the Signature Value.
	 */
	private void generateSignatureValue()
	{
		SignatureValueBuilder signatureValueBuilder = new SignatureValueBuilder();
		signatureValueBuilder.setLogTarget((LogTarget)this);
		signatureValueBuilder.build(this, this.baseUri.getValue(), this.signatureIndex, this.signedInfo, this.keyInfoCert, this.certBytes);
	}
}
