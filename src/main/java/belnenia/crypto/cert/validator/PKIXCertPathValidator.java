/*
 * Validates an X.509 certificate path as a JCA CertPathValidatorSpi, with the end-entity
 * certificate at index 0 and the root at the last index. engineValidate finds the trust anchor
 * whose subject DN and encoded key match the last certificate. initParam then seeds the policy
 * counters and anchor fields. basicValidation checks every certificate against the next one up:
 * validity, DN chaining, signature, basic constraints, key usage, CRL and, for KISA anchors,
 * AKI/SKI. checkPolicyTree and processPolicy then build the policy tree from the root down. The
 * counters are instance fields that initParam resets for each call and checkPolicyTree decrements,
 * so initParam must run before the tree is built.
 */
package belnenia.crypto.cert.validator;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import belnenia.crypto.cert.CRLDateInvalidException;
import belnenia.crypto.cert.CRLSignatureException;
import belnenia.crypto.cert.InvalidKeyUsageException;
import belnenia.crypto.provider.JeTS;
import belnenia.exception.ExceptionHandler;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.PolicyQualifierInfo;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.ExtendedTrustAnchor;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.Debug;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.SubjectKeyID;

public class PKIXCertPathValidator extends CertPathValidatorSpi{

	/**
	 * Filled from the matched trust anchor by initParam on each validation: CA name, CA public
	 * key, the trusted certificate's signature parameters and its signature algorithm.
	 */
	String  issuer_name ;
	PublicKey pubkey;
	byte[] pubkey_param;
	AlgorithmID pubkey_alg;

	Set  excluded_subtrees = null;
	Set  permitted_subtrees = null;

	//RFC3280의  initial_explicit_policy
	int explicit_policy = 0;
	/**
	 * Like explicit_policy, these counters start at 0 when the matching restriction is requested
	 * and at path length plus one otherwise. checkPolicyTree lowers each nonzero counter once per
	 * certificate. When inhibit_any_policy has reached 0, processPolicy drops anyPolicy.
	 */
	int policy_mapping = 0;
  int inhibit_any_policy = 0;
  /**
   * Holds the number of certificates in the path being validated.
   */
  int max_path_len;

	/*
	 * 검증에 사용되는 상태 변수를 신뢰점과 파라미터로 초기화한다.
	 */
	private void initParam(ExtendedTrustAnchor anchor , PKIXParameters params,
			int certPathLen)
	{
		// With 3 certificates and no explicit policy required, the counter starts at 4 and drops
		// to 3, 2 and 1, so it never reaches 0. When explicit policy is required it starts at 0,
		// and checkPolicyTree demands a non-empty parent list from the first certificate it
		// processes.
		if(params.isExplicitPolicyRequired()){
			explicit_policy = 0;//false
		}else{
			explicit_policy = certPathLen +1;
		}
		if (params.isAnyPolicyInhibited()) {
			inhibit_any_policy = 0;
		} else {
			inhibit_any_policy = certPathLen + 1;
		}
		if (params.isPolicyMappingInhibited()) {
			policy_mapping = 0;
		} else {
			policy_mapping = certPathLen + 1;
		}
		// The cast expects the anchor's certificate to be this library's X509Certificate; any
		// other type raises ClassCastException here.
		this.pubkey_alg = ((X509Certificate) anchor.getTrustedCert()).getSignatureAlgorithm();
		this.pubkey = anchor.getCAPublicKey();
		this.pubkey_param = anchor.getTrustedCert().getSigAlgParams();
		this.issuer_name = anchor.getCAName();
		this.max_path_len=certPathLen;
	}
	
	
	 @Override
	 public CertPathValidatorResult engineValidate(CertPath certPath,
				CertPathParameters params)
		        throws CertPathValidatorException, InvalidAlgorithmParameterException
		{
		//1. 기본 유효성 검증
		//2. 정책 검증
			if (!(params instanceof ExtendedPKIXParameters)) {
				throw new InvalidAlgorithmParameterException("not an ExtendedPKIXParameters object");
			}
			List arrCert = certPath.getCertificates();
			X509Certificate[] certs = null;
			// A null or empty list is rejected before any index is used, so certs[certs.length -
			// 1] below always exists.
			if (arrCert == null || arrCert.size() == 0 ) {
				throw new CertPathValidatorException("검증하려는 인증서의 갯수가 0 입니다.");
			}
			else {
				try {
					// If an element is not this library's X509Certificate, the typed array store
					// fails and the path is reported as invalid.
					certs = (X509Certificate[]) arrCert.toArray(new X509Certificate[arrCert.size()]);
				} catch (ArrayStoreException exp) {
					throw new CertPathValidatorException("invalid certificate path");
				} catch (ClassCastException exp) {
					throw new CertPathValidatorException("invalid certificate path");
				}

				//경로의 마지막 인증서와 일치하는 신뢰점을 찾는다.
				ExtendedTrustAnchor anchor = null;
				// The path is ordered end entity first, so the last element is the one that must
				// match a trust anchor.
				X509Certificate root_cert = certs[certs.length - 1];
				Iterator iter = ((ExtendedPKIXParameters) params)
						.getTrustAnchors().iterator();
				// A match needs both an equal subject DN string and byte-equal encoded public
				// keys. anchor is reset to null after each miss, so it stays non-null only after a
				// break; an empty anchor set also leaves it null.
				while (iter.hasNext()) {
					anchor = (ExtendedTrustAnchor) iter.next();
					X509Certificate cert = (X509Certificate) anchor
							.getTrustedCert();
					// Root가 일치하는지 확인한다.
					if (cert.getSubjectDNStr().equals(root_cert.getSubjectDNStr())) {
						if (BlockUtil.equals(cert.getPublicKey().getEncoded(), root_cert.getPublicKey().getEncoded())) {
							break;
						}
					}

					anchor = null;
				}

				if (anchor == null) {
					throw new CertPathValidatorException("TrustAnchor 정보를 찾을수 가 없습니다.");
				}
				// certPath.getCertificates().size() equals certs.length, so the policy counters
				// are sized from the full path, root included.
				this.initParam( anchor, 	(PKIXParameters)params, certPath.getCertificates().size());

				//trust anchor에서 설정된 초기 정책만 남을 정책으로 넣어둔다.
				PKIXPolicyNode 	expValidPolTree 	= new PKIXPolicyNode();
				Set curAnchorInitPolicy =  anchor.getInitialPolicy();
				expValidPolTree.addExpectedPolicy(ObjectID.anyPolicy.getID());
				//초기 정책에 anyPolicy가 없을 때만 초기 정책을 설정한다.
				if( curAnchorInitPolicy !=null && !curAnchorInitPolicy.contains( ObjectID.anyPolicy.getName() ) ){
					expValidPolTree.setInitPolicies(curAnchorInitPolicy);
				}
				// Each checked failure from basicValidation is rewrapped as
				// CertPathValidatorException with its message. For CRLException the wrapped cause
				// comes from ExceptionHandler.getCause rather than the exception itself.
				try {
					basicValidation(certs, params, anchor);
				} catch (PKCSException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (CRLDateInvalidException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (CertificateExpiredException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (InvalidKeyException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (CRLException e) {
					Exception cause	= ExceptionHandler.getCause(e);
					throw new CertPathValidatorException(e.getMessage(), cause);
				} catch (X509ExtensionException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (CertificateException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (NoSuchAlgorithmException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (NoSuchProviderException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (SignatureException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (CRLSignatureException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (ASN1Exception e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				} catch (IOException e) {
					throw new CertPathValidatorException(e.getMessage(), e);
				}
			
				Debug.debug("PKIXCertPAthValidator", "ValidationType:" + anchor.getValidationType());
				ArrayList policy_tree = null;
				PKIXCertPathValidatorResult result = null;
				// These three names are compared ignoring case. Any other validation type goes to
				// the else branch, which still builds the policy tree.
				if (anchor.getValidationType().equalsIgnoreCase("RFC2459")
						|| anchor.getValidationType().equalsIgnoreCase("RFC3280")
						|| anchor.getValidationType().equalsIgnoreCase("RFC3280KISA")) {
					
					//신뢰점에서 설정된 정책과 인증서와 비교.
					if(curAnchorInitPolicy != null && !curAnchorInitPolicy.contains(ObjectID.anyPolicy.getName())){
						for(String curExpPolicy : (ArrayList<String>)certs[0].getOids() ){
							//설정된 정책외의 정책이 현 인증서에 있는 경우 에러
							if( ! curAnchorInitPolicy.contains(curExpPolicy)) {
								throw new CertPathValidatorException("인증서정책[" + 
										curExpPolicy + "]는 허용된 정책이 아닙니다." );
							}
						}
					}
					
					// This comparison is case-sensitive, so only the exact string RFC2459 skips
					// the policy tree.
					if(anchor.getValidationType().equals("RFC2459")){
						//RFC2459는 정책 트리를 처리하지 않는다.
					}else{
						checkPolicyTree( certs, expValidPolTree, (PKIXParameters) params );
					}
					// The result holds the matched anchor, the tree root and the end-entity public
					// key.
					result = new PKIXCertPathValidatorResult(anchor, expValidPolTree, certs[0].getPublicKey());
					
				} else {
					policy_tree = (ArrayList) checkPolicyTree( certs, expValidPolTree, (PKIXParameters) params );
					Debug.debug( "PKIXValidator:Node:\r\n", expValidPolTree.toString() );
					result = new PKIXCertPathValidatorResult(anchor, expValidPolTree, certs[0].getPublicKey());
				}
				return (CertPathValidatorResult) result;
			}

		}

		/**
		 * 발급자 인증서의 정책으로 정책 트리를 갱신한다.
		 * @param curCert 발급자 인증서
		 * @param curPolicyTree 기존에 적용되어 있던 Tree
		 * @param depth 현재 처리된 인증서의 평가 level
		 * @param curParm init parm
		 * @param nullPolicy 노드를 하나도 추가하지 못한 경우 실패 처리할지 여부
		 * @throws CertPathValidatorException
		 */
		private void updatePolicyTree(X509Certificate curCert,
				PKIXPolicyNode curPolicyTree,
				int depth, PKIXParameters curParm, boolean nullPolicy) throws CertPathValidatorException {
			// Collects the nodes at depth minus one as parents, then attaches children for the
			// certificate's policies. A child is kept when the parent expects that policy or
			// anyPolicy, or when the policy is itself anyPolicy.
			Debug.debug("PKIXCertPAthValidator", "updatePolicyTree depth == " + depth);
			Set parentNodes = new HashSet();
			LinkedList linkedNodes = new LinkedList();
			// The tree is walked depth first with a stack of iterators. When a node is not at the
			// target depth, the current iterator is pushed back and the walk moves into that
			// node's children. Nodes at the target depth are collected and not descended.
			linkedNodes.addLast(Collections.singleton(curPolicyTree).iterator());
			do {
				Iterator iter = (Iterator) linkedNodes.removeLast();
				while (iter.hasNext()) {
					PKIXPolicyNode dbyExpectedPolicy = (PKIXPolicyNode) iter.next();

					Debug.debug("PKIXCertPAthValidator", "visiting node == " + dbyExpectedPolicy );

					if (dbyExpectedPolicy.getDepth() == (depth - 1)) {
						Debug.debug("added node");
						parentNodes.add(dbyExpectedPolicy);
					} else {
						Debug.debug("PKIXCertPAthValidator", "skipped node");
						// restore iterator and advance
						linkedNodes.addLast(iter);
						iter = dbyExpectedPolicy.getChildren();
					}
				}
			} while (!linkedNodes.isEmpty());

			List domPolicies	= null;
			CertificatePolicies certPolicies = curCert.getCertPolicy();
			//추가되는 정책 값이 한개가 아니기 때문에 array로 모음.
			if(certPolicies != null )
			{
				domPolicies	= new ArrayList();
				PolicyInfo polinfo[] = certPolicies.getPolicyInfo();
				if( polinfo != null ){
					for(int idx=0; idx<polinfo.length; idx++)
					{
						domPolicies.add(certPolicies.getPolicyInfo());
					}
				}
			}else{
				// A certificate without a policies extension yields an empty list, so no child is
				// added for any parent and found stays false.
				domPolicies =  Collections.EMPTY_LIST;
			}



			Iterator nodeIt = parentNodes.iterator();
			boolean found = false;
			while (nodeIt.hasNext()) {
				PKIXPolicyNode parentNode = (PKIXPolicyNode) nodeIt.next();
				Debug.debug("PKIXCertPAthValidator", "adding policies to " + parentNode);
				//발행자 인증서에 있는 모든 정책을 하나씩 기존 인증서 정책과 비교하여 새로 추가한다.
				for (Iterator it = domPolicies.iterator(); it.hasNext();) {
					ObjectID curObjPolicy = (ObjectID) it.next();
					Debug.debug("PKIXCertPAthValidator", "trying to add policy == " + curObjPolicy);
					//anyPolicy가 금지된 경우 anyPolicy는 추가하지 않는다.
					if( curObjPolicy.toString().equals( ObjectID.anyPolicy.getID() ) 
								&& 	curParm.isAnyPolicyInhibited() )
					{
						continue;
					}
					PKIXPolicyNode childNode = new PKIXPolicyNode();
					childNode.setValidPolicy(curObjPolicy.toString());
					childNode.addExpectedPolicy(curObjPolicy.toString());
					if (parentNode.getExpectedPolicies().contains(curObjPolicy.toString())) {
							parentNode.addChild(childNode);
							found = true;
					} else if(parentNode.getExpectedPolicies().contains(ObjectID.anyPolicy.getID())){
							//parent인 expected가 any인 경우 
							parentNode.addChild(childNode);
							found = true;
					} else if (ObjectID.anyPolicy.getID().equals(curObjPolicy.toString())) {
							parentNode.addChild(childNode);
							found = true;
					}

					if (found && certPolicies != null ) {
						PolicyInfo polinfo[] = certPolicies.getPolicyInfo();
						if( polinfo != null ){
							for(int idx=0; idx<polinfo.length; idx++)
							{
									PolicyQualifierInfo qualifier[] = polinfo[idx].getPolicyQualifiers();
									if( qualifier != null ){
										childNode.addAllPolicyQualifiers(qualifier);
									}
							 }
						}
						
					}
				}
			}
			
			// Fails only when no child was attached for any parent and either explicit policy is
			// required or the caller passed nullPolicy as true.
			if (!found && (curParm.isExplicitPolicyRequired() || nullPolicy ) ) {
				throw new CertPathValidatorException("policy tree building failed");
			}
		}
		
		
		/**
		 * policy변경 explicit 여부를 채크한다.
		 * @param curIdx 현재 depth
		 * @param exp {CA depth, 제한값} 목록
		 * @return 제한에 걸리면 true
		 */
		private boolean checkExplicitPolicy(int curIdx, List exp) {
			// Each element is {CA depth, limit}. The method returns true as soon as one CA's
			// distance to curIdx reaches its limit, for example {1, 2} with curIdx 3 gives 3 - 1 =
			// 2 >= 2, so true. An empty list returns false.
			Debug.debug("PKIXCertPAthValidator", "checkExplicitPolicy depth=" + curIdx);
			for (Iterator it = exp.iterator(); it.hasNext();) {
				int[] elem = (int[]) it.next();
				int caIdx = elem[0];
				int expVal = elem[1];
				Debug.debug("PKIXCertPAthValidator", "  caDepth=" + caIdx
						+ " limit=" + expVal);
				if ((curIdx - caIdx) >= expVal) {
					return true;
				}
			}
			return false;
		}
	 

	 
	 
	private Set getCritExts(X509Certificate certX509)
	{
		HashSet set = new HashSet();
		set.add(certX509.getCriticalExtensionOIDs());
	   
	    return set;
	}

		/**
		 * Rejects the certificate at certIdx unless it carries basic constraints with the CA flag
		 * set. Its path length constraint must also cover the non-self-issued certificates counted
		 * below.
		 */
		private void basicSanity(X509Certificate[] certs, int certIdx)
				throws CertPathValidatorException, X509ExtensionInitException {

			X509Certificate curCert = certs[certIdx];
			int path_len = 0;

			// Counts indices certIdx - 1 down to 1, so the end entity at 0 is never counted. With
			// certIdx 3 and certificates 1 and 2 not self-issued, path_len is 2, and a constraint
			// of 1 fails.
			for (int index = certIdx - 1; index > 0; index--) {

				/*
				 * self-issued 인증서가 아닌 경우만 CA 인증서로 간주하여
				 * 앞단에 몇개의 CA 인증서가 있는지 센다.
				 */
				if (!certs[index].getIssuerDN().equals(
						certs[index].getSubjectDN())) {
					path_len++;
				}
			}

			BasicConstraints bc = curCert.getBasicConstraintsExt();
			if (bc == null || !bc.getCaFlag()) {
				throw new CertPathValidatorException(
						"certificate cannot be used to verify signatures");
			} else if ((bc.getPLC() >= 0) && (bc.getPLC() < path_len)) {
				throw new CertPathValidatorException("path is too long");
			}

		}

	/**
	 * 유효기간, 주체/발급자, 서명, KeyUsage, CRL 및 AKI/SKI를 검증한다.
	 */
	private void basicValidation(X509Certificate[] certs, CertPathParameters params,
			ExtendedTrustAnchor trustAnchor) throws CertPathValidatorException,
			CRLException, CertificateExpiredException,
			X509ExtensionException, CertificateException, ASN1Exception,
			IOException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, SignatureException, CRLSignatureException,
			PKCSException, CRLDateInvalidException {

		//유효성 검증시 만료 유무를 검증한다.
		Date date = ((PKIXParameters) params).getDate();

		// With no date in the parameters, validity is checked against the current time.
		if (date == null) {
			date = new Date();
		}

		int base_idx = certs.length - 1;
		String sigProvider = ((PKIXParameters) params).getSigProvider();
		
		X509Certificate rootCert 				= certs[certs.length -1];

		// Each index is checked against index + 1 as its issuer. The last index, the
		// anchor-matched root, skips chaining and signature checks.
		for (int idx = 0; idx < certs.length; idx++) {
			//Expired 체크를 안하는 정책이면 적용하지 않는다.
			if( ((ExtendedPKIXParameters) params).isExpiredEnabled())
			{	
				try {
					// Runs only when the expiry option is on. An expired certificate is rethrown
					// with its DN and validity dates, and any other validity failure becomes
					// CertPathValidatorException.
					certs[idx].checkValidity(date);
				} catch (CertificateExpiredException expexp) {
					throw new CertificateExpiredException("인증서가 만료되었습니다." +
						"DN[" + certs[idx].getSubjectDNStr() + "] " +
						"유효기간[시작:" + certs[idx].getNotBefore() + ", 종료: " +
						certs[idx].getNotAfter() + "] " + expexp.toString());
				} catch (CertificateException cexp) {
					throw new CertPathValidatorException(
							"인증서의 유효기간 시작일이 현재일보다 미래입니다. " +
							"DN[" + certs[idx].getSubjectDNStr() + "] " +
							"유효기간[시작:" + certs[idx].getNotBefore() + ", 종료: " +
							certs[idx].getNotAfter() + "] " + cexp.toString());
				}
			}
			//발급자 정보 유효성 검증
			String subject 	= certs[idx].getSubjectDNStr();
			String issuer	= certs[idx].getIssuerDNStr();
			if (subject == null) {
				throw new CertPathValidatorException("인증서에 Subject 필드가 없습니다.");
			}
			else {
				if (idx == base_idx) {

					// 신뢰점(Self Sign certificate)이다.
				}
				else {
					// Chaining is an exact string match between this certificate's issuer DN and
					// the next certificate's subject DN.
					subject 	= certs[idx + 1].getSubjectDNStr();
					issuer		= certs[idx].getIssuerDNStr();
					if(!issuer.equals(subject)){
						throw new CertPathValidatorException("주체[" + subject + "]와 서명자[" +
								issuer + "]가 다릅니다.");
					}
				}
			}

			if (idx == base_idx) {
				// 신뢰점이고 already verified.
				Debug.debug("PKIXCertPAthValidator", "Cert[" +
						subject + "] is RootCA," + " Skip SignVertify" );
			}
			else {
				try {
					PublicKey public_key = certs[idx + 1].getPublicKey();
					// The certificate is re-parsed from its encoding before verification. If a
					// signature provider is configured in the parameters, that provider is used.
					X509Certificate tempCert	= new X509Certificate(certs[idx].getEncoded());
					if (sigProvider == null) {
						tempCert.verify(public_key);
					}
					else {
						tempCert.verify(public_key, sigProvider);
					}
				} catch (Exception exp) {
					throw new CertPathValidatorException(
							"인증서[" + certs[idx].getSubjectDNStr()
									+ "] 서명 검증 실패:" +
							"발급자[" + certs[++idx].getSubjectDNStr() + "] 사유:" +
							exp.toString());
				}

				// 중간 CA 인증서의 BasicConstraints(CA 여부, 경로 길이)를 검증한다.
				if (idx + 1 < base_idx) {
					try {
						basicSanity(certs, idx + 1);
					} catch (X509ExtensionInitException e) {
						throw new CertPathValidatorException(e.getMessage(), e);
					}
				}


				if (((PKIXParameters) params)
						.isRevocationEnabled()) {

					String ldapURl = certs[idx].getCrlDp();
					// With no CRL distribution point, continue ends this iteration, so the OCSP
					// block and the KISA AKI/SKI check below do not run for this certificate.
					if(ldapURl == null){
						Debug.debug("PKIXCertPAthValidator", "INFO:인증서[" +
								certs[idx].getIssuerDNStr() + "]에 CRLDP 정보가 없습니다.");
						continue;
					}

					boolean albCheckRequired	= false;
					BasicConstraints bc = certs[idx]
					                           .getBasicConstraintsExt();
					// For a CA certificate, the key usage checked is that of the certificate that
					// JeTS.getCert returns for the issuer DN string. When that certificate has no
					// key usage extension, no usage check is made.
					if ((bc != null) && bc.getCaFlag()) {
						// KeyUsage 처리
						KeyUsage checkVal	= (new X509Certificate(JeTS.getCert(issuer))).getKeyUsageExt();
						if(checkVal	!=null)
						{
							if(((ExtendedPKIXParameters) params).isCertCriticalCheckEnabled())
							{
								if( ! checkVal.isCritical()){
									throw new CertPathValidatorException("CA 인증서의 KeyUsage가 Critical이 아닙니다.");
								}
							}
						
							// cRLSign 비트
							if((checkVal.getUsage() & 0x40) == 0)
							{
								throw new CertPathValidatorException("CA인증서에 CRLSign 필드가 없습니다");
							}
							// keyCertSign 비트
							if((checkVal.getUsage() & 0x20) == 0)
							{
								throw new CertPathValidatorException("CA인증서에 keyCertSign 필드가 없습니다");
							}
						}
						// CA certificates do not force a CRL check; one runs only when the anchor
						// enables ARL validation.
						albCheckRequired	= false;
					}
					else {
						// KeyUsage 처리
						KeyUsage checkVal 	= certs[idx].getKeyUsageExt();
						//체크 옵션 설정에 따라 자동 체크
						if(((ExtendedPKIXParameters) params).isCertCriticalCheckEnabled())
						{
							if( checkVal != null && ! checkVal.isCritical()){
								throw new CertPathValidatorException("서명용 인증서의 KeyUsage가 Critical이 아닙니다.");
							}
						}
						//digital 필드와 Sign 필드 체크..
						if( checkVal != null && ((checkVal.getUsage() & 2) != 0) &&
								((checkVal.getUsage() & 1) == 0))
						{
							throw new CertPathValidatorException("서명용 인증서의 KeyUsage에 digitalSignature " +
								    "가 없습니다.");
						}
						
						//발급자 인증서의 KeyUsage에 keyCertSign 비트가 있어야 한다.
						boolean[] issuerKeyUsage	= new X509Certificate(JeTS.getCert(issuer)).getKeyUsage();
						if (issuerKeyUsage != null && !issuerKeyUsage[5]) {
							throw new InvalidKeyUsageException("인증서를 발급한 인증서의 KeyUsage에 CertSign Bit가 설정되지 않았습니다.");
						}
						albCheckRequired	= true;
					} //end of EE
					
					// With revocation enabled and a CRL distribution point present, end-entity
					// certificates are always checked against the CRL. CA certificates are checked
					// only when the anchor asks for ARL validation, and the flag passed to X509CRL
					// records which case applies.
					if(albCheckRequired || trustAnchor.isArlValidation())
					{
						new X509CRL(ldapURl, albCheckRequired).verifyCRL(certs[idx], certs[idx + 1]);
					}
				} //CRL 체크 주기

				if (((ExtendedPKIXParameters) params)
						.isOcspEnabled()) {
				}
				
				// Only anchors whose type is exactly RFC3280KISA get the AKI/SKI comparison
				// against the next certificate in the path.
				if(trustAnchor.getValidationType().equals("RFC3280KISA"))
				{
					checkSubjectKeyID(certs[idx], certs[idx+1], rootCert);
				}
			}
		}

	}

	/**
	 * RFC3280KISA: 인증서의 AKI/SKI 확장을 평가한다.
	 * @param curCert 검증 대상 인증서
	 * @param issuer 발급자 인증서
	 * @param rootCert 루트 인증서
	 * @throws CertPathValidatorException
	 */
	private void checkSubjectKeyID(X509Certificate curCert,
			X509Certificate issuer, X509Certificate rootCert) 
		throws CertPathValidatorException
	{
		// Both extensions are mandatory here: the certificate's AKI and the issuer's SKI. Their
		// key IDs are compared as Base64 strings, which match exactly when the bytes match.
		AuthorityKeyID curAKI 	= curCert.getAuthorityKeyID();
		SubjectKeyID 	parSKI	= issuer.getSubjectKeyID();
		if(curAKI == null ){
			throw new CertPathValidatorException("인증서에 AKI 필드가 없습니다. " +
					"DN["+curCert.getSubjectDNStr()+"]");
		}
		if(parSKI == null ){
			throw new CertPathValidatorException("인증서에 SKI 필드가 없습니다. " +
					"DN["+issuer.getSubjectDNStr()+"]");
		}
		
		String aki = JetsUtil.toBase64String(curAKI.getKeyID());
		String ski = JetsUtil.toBase64String(parSKI.getKeyID());
		
		if( ! aki.equals(ski) ){
			Debug.debug( "aki:" + aki );
			Debug.debug( "ski:" + ski );		
			throw new CertPathValidatorException("Authority KeyID와  " +
					"Subject KeyID가 다릅니다. " +
					"DN["+curCert.getSubjectDNStr()+"]");
		}
		//AKI 확장에 적혀 있는 발급자 이름이 진짜 발급자 DN인지 체크한다.
		GeneralNames gns = curAKI.getIssuer();
		// The first directoryName entry in the AKI issuer names replaces the toString of the whole
		// GeneralNames value. Without such an entry, that string form is what gets compared.
		String 		orgIssuer = null;
		if(gns == null){
			throw new CertPathValidatorException("AKI 필드에 CA-Issuer 필드가 없습니다. " +
					"DN[" + curCert.getSubjectDNStr() + "]");
		}
		orgIssuer =curAKI.getIssuer().toString();
		Enumeration genEnm	= gns.getNames();
		while(genEnm.hasMoreElements())
		{
			GeneralName gn = ((GeneralName)genEnm.nextElement());
			// directoryName
			if (gn.getType() == 4 ) {
				orgIssuer = ((Name) gn.getName()).getName();
				break;
			}
		}
		String rootCertNm = ( rootCert.getSubjectDNStr());

		if( ! orgIssuer.equals( rootCertNm) )
		{
			throw new CertPathValidatorException("AKI확장의 CA-Issuer 값이 발급자의 주체와 다릅니다. " +
					"CaIssuer["+orgIssuer+"] " +
					"발급자DN["+rootCertNm+"]");		
		}		
		//일련번호 체크
		BigInteger akiSer = curAKI.getSerialNumber();
		// The serial number carried in the AKI must equal the issuer certificate's serial number.
		if( ! akiSer.equals(issuer.getSerialNumber()) ) {
			throw new CertPathValidatorException("AKI확장의 SerialNumber값이 발급자의 Serial과 다릅니다. " +
					"Certificate SerialNumber["+akiSer+"] " +
					"발급자Serial["+issuer.getSerialNumber() + "]");		
		}
		
	}
	


	/**
	 * Processes certificates from the root down to the end entity, feeding the current list of
	 * leaf nodes to processPolicy. After each certificate, the tree depth is set to the number of
	 * certificates handled so far. Returns the tree root's children data.
	 */
	private List checkPolicyTree(X509Certificate[] prev_certs,
			PKIXPolicyNode expValidPolTree,
			PKIXParameters params)
			throws CertPathValidatorException {
		int cur_idx = 0;
		ArrayList parentNodes 	= new ArrayList();
		//루트 인증서부터 역순으로 처리한다.
		for (int idx = (prev_certs.length - 1); idx >= 0; idx--) {
			X509Certificate curCert = prev_certs[idx];
			CertificatePolicies curPol = curCert.getCertPolicy();

			// The counters drop before any other step, so even a skipped root certificate consumes
			// one step of each.
			if (explicit_policy != 0) explicit_policy--;
			if (policy_mapping != 0) policy_mapping--;
			if (inhibit_any_policy != 0) inhibit_any_policy--;

			// A root without policies is skipped. Any other certificate without policies clears
			// the tree root's valid policy and empties the parent list, so every later certificate
			// finds no parents.
			if (curPol == null) {
				//정책 확장이 없는 루트 인증서는 건너뛴다.
				if ( idx == (prev_certs.length - 1)	) {
					continue;
				}
				expValidPolTree.setValidPolicy(null);
			}

			// The tree root joins the parent list only while its depth is 0, before any
			// certificate has been counted. A skipped root therefore leaves the seeding to the
			// next certificate.
			if (expValidPolTree.getDepth() == 0) {
				parentNodes.add( expValidPolTree );
			}

			if (curPol != null) {
				processPolicy(curCert, parentNodes);
			} else {
				parentNodes.clear();
			}
			//명시적 정책이 요구되면(explicit_policy == 0) 유효한 정책 트리가 비어 있으면 안된다. (RFC5280 6.1.3 (f))
			if (explicit_policy == 0 && parentNodes.isEmpty()) {
				throw new CertPathValidatorException("명시적 정책이 요구되지만 유효한 정책이 없습니다.");
			}
			cur_idx++;
			expValidPolTree.setDepth(cur_idx);
		}

		return expValidPolTree.getChildrenData();
	}

	/**
	 * 두 집합의 교집합을 반환한다. 하나라도 null이면 null을 반환한다.
	 */
	public Set interSection(Set first, Set second)
	{
		// Builds a new set by keeping each element of first that second also holds, for example
		// {A, B} with {B, C} gives {B}. Neither input is changed.
		Set result;
		if (first != null && second != null) {
			result = new HashSet();
			for (Object elem : first) {
				if (second.contains(elem)) {
					result.add(elem);
				}
			}
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * 두 집합의 합집합을 반환한다. 한쪽이 null이면 다른 쪽을 그대로 반환한다.
	 */
	public Set sumofSet(Set first, Set second)
	{
		// A fresh set is built only when both inputs exist, for example {A, B} and {B, C} give {A,
		// B, C}. Otherwise the non-null input itself is returned, not a copy.
		if (first == null && second == null) {
			second = null;
		} else if (first != null) {
			if (second == null) {
				second = first;
			} else {
				Set result = new HashSet();
				Iterator firstIter = first.iterator();
				Iterator secondIter = second.iterator();
				while (firstIter.hasNext()) {
					Object elem = firstIter.next();
					if (!result.contains(elem)) {
						result.add(elem);
					}
				}
				while (secondIter.hasNext()) {
					Object elem = secondIter.next();
					if (!result.contains(elem)) {
						result.add(elem);
					}
				}
				second = result;
			}
		}
		return second;
	}

	/**
	 * 인증서의 정책으로 현재 부모 노드들 아래에 자식 노드를 만들고,
	 * 새로 만든 자식 노드들을 다음 단계의 부모 목록으로 둔다.
	 */
	private void processPolicy(X509Certificate curCert, ArrayList parentNodes)
	{
		// Every child node gets the certificate's qualifiers from getPolicyQFIS and the policies
		// extension's critical flag.
		PolicyQualifierInfo[] qualifiers = curCert.getPolicyQFIS();
		PolicyInfo[] polinfo = curCert.getCertPolicy().getPolicyInfo();
		Set curPolicies = new HashSet();
		CertificatePolicies certPolicies = curCert.getCertPolicy();
		for (int idx = 0; idx < polinfo.length; idx++) {
			curPolicies.add(polinfo[idx].getPolicyIdentifier().getID());
		}
		//anyPolicy가 금지되면(inhibit_any_policy == 0) self-issued가 아닌 인증서의 anyPolicy는 인정하지 않는다. (RFC5280 6.1.3 (d)(2))
		if (inhibit_any_policy == 0 && !curCert.getIssuerDN().equals(curCert.getSubjectDN())) {
			curPolicies.remove(ObjectID.anyPolicy.getID());
		}
		// The parent list is copied and then cleared, so the loop reads the old parents while the
		// same list fills with the new children for the next certificate.
		Iterator pnIter = ((ArrayList) parentNodes.clone()).iterator();
		parentNodes.clear();
		while (pnIter.hasNext()) {
			PKIXPolicyNode parentNode = (PKIXPolicyNode) pnIter.next();
			Debug.debug("processPolicy",
					"exppol:" + parentNode.getExpectedPolicies() + ",depth:" + parentNode.getDepth() + ", validpol:"
					+ parentNode.getValidPolicy());
			Set expPolicies = parentNode.getExpectedPolicies();
			// The array size covers both branches below. curPolicies has at most polinfo.length
			// entries, and the intersected expected set has at most expPolicies.size() entries.
			// Slots that are never filled are dropped.
			PKIXPolicyNode[] childNodes = new PKIXPolicyNode[Math.max(polinfo.length, expPolicies.size())];
			for (int idx = 0; idx < childNodes.length; idx++) {
				childNodes[idx] = new PKIXPolicyNode();
				childNodes[idx].setCritical(certPolicies.isCritical());
			}
			// Example: a parent expecting anyPolicy under a certificate with {P1, P2} gets two
			// children, P1 and P2, each expecting only itself. If the certificate also holds
			// anyPolicy, the parent gets a single anyPolicy child instead.
			if (expPolicies.contains(ObjectID.anyPolicy.getID())) {
				//부모가 anyPolicy를 기대하고 인증서도 anyPolicy를 가진 경우
				if (curPolicies.contains(ObjectID.anyPolicy.getID())) {
					childNodes[0].setValidPolicy(ObjectID.anyPolicy.getID());
					childNodes[0].addAllPolicyQualifiers(qualifiers);
					childNodes[0].setParent(parentNode);
					parentNodes.add(childNodes[0]);
					parentNode.addChild(childNodes[0]);
					parentNode.setDepth(parentNode.getDepth() + 1);
					continue;
				}
				int childIdx = 0;
				for (String policy : (Set<String>) curPolicies) {
					childNodes[childIdx].setValidPolicy(policy);
					if (qualifiers != null) {
						childNodes[childIdx].addAllPolicyQualifiers(qualifiers);
					}
					childNodes[childIdx].setValidPolicy(policy);
					childNodes[childIdx].addExpectedPolicy(policy);
					childNodes[childIdx].setParent(parentNode);
					parentNode.addChild(childNodes[childIdx]);
					// The parent's depth rises once per parent, on its first child, not once per
					// child.
					if (childIdx == 0) parentNode.setDepth(parentNode.getDepth() + 1);
					parentNodes.add(childNodes[childIdx]);
					childIdx++;
				}
				continue;
			}
			// Example: a parent expecting {P1, P3} under a certificate with {P1, P2} keeps only
			// P1. If the certificate holds anyPolicy, both P1 and P3 survive. A parent left with
			// no policy adds nothing and drops out of the next parent list.
			if (!curPolicies.contains(ObjectID.anyPolicy.getID())) {
				expPolicies = interSection(expPolicies, curPolicies);
			}
			int childIdx = 0;
			for (String policy : (Set<String>) expPolicies) {
				childNodes[childIdx].setValidPolicy(policy);
				if (qualifiers != null) {
					childNodes[childIdx].addAllPolicyQualifiers(qualifiers);
				}
				childNodes[childIdx].setValidPolicy(policy);
				childNodes[childIdx].addExpectedPolicy(policy);
				childNodes[childIdx].setParent(parentNode);
				parentNode.addChild(childNodes[childIdx]);
				parentNodes.add(childNodes[childIdx]);
				if (childIdx == 0) parentNode.setDepth(parentNode.getDepth() + 1);
				childIdx++;
			}
		}
	}

}
