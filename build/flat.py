#!/usr/bin/env python3
# usage: python3 build/flat.py build/aar-roots.txt > flat.xml   (then paste the androidx lines into pom.xml)
"""One-off generator: computes the Gradle-like closure of androidx AAR deps from POMs
(highest version wins, lockstep overrides) and prints a flat Maven <dependencies> block."""
import re,os,subprocess,sys,json
import tempfile; FETCH=os.path.join(tempfile.gettempdir(),'flat-fetch')
M2=os.path.expanduser('~/.m2/repository')
OVR_GROUP={'androidx.compose.ui':'1.9.3','androidx.compose.runtime':'1.9.3','androidx.compose.animation':'1.9.3',
 'androidx.compose.foundation':'1.9.4','androidx.lifecycle':'2.9.4','androidx.activity':'1.11.0','androidx.fragment':'1.8.9',
 'androidx.compose.material3':'1.4.0','androidx.savedstate':'1.3.3','androidx.collection':'1.5.0','androidx.emoji2':'1.4.0',
 'androidx.test.espresso':'3.7.0','androidx.test.ext':'1.3.0','androidx.test.services':'1.6.0'}
OVR_ART={('androidx.compose.animation','animation'):'1.9.4',('androidx.core','core'):'1.16.0',('androidx.core','core-ktx'):'1.16.0',('androidx.test','runner'):'1.7.0',('androidx.test','core'):'1.7.0',('androidx.test','monitor'):'1.8.0',('androidx.compose.material','material-ripple'):'1.9.3',('androidx.compose.material','material-ripple-android'):'1.9.3'}
ROOTS=[l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]  # g a v scope
def pomfile(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(items):
    items=[i for i in items if not os.path.exists(pomfile(*i))]
    if not items: return
    ai=''.join(f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type></artifactItem>' for g,a,v in items)
    pom=f'''<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>
<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version>
<configuration><outputDirectory>{FETCH}/poms</outputDirectory><artifactItems>{ai}</artifactItems></configuration></plugin></plugins></build></project>'''
    os.makedirs(FETCH,exist_ok=True); open(FETCH+'/pom.xml','w').write(pom)
    r=subprocess.run(['mvn','-B','-q','-f',FETCH+'/pom.xml','dependency:copy'],capture_output=True,text=True)
    if r.returncode: print(r.stdout[-2000:],file=sys.stderr)
def vkey(v):
    v=v.strip('[]()').split(',')[0]
    return tuple(int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]',v)), v
def norm(v): return v.strip('[]()').split(',')[0]
def parse(g,a,v):
    p=open(pomfile(g,a,v)).read()
    pk=re.search(r'<packaging>(.*?)</packaging>',p); pk=pk[1] if pk else 'jar'
    body=p.split('</dependencyManagement>')[-1]
    deps=[]
    for d in re.findall(r'<dependency>(.*?)</dependency>',body,re.S):
        f=lambda t:(re.search(f'<{t}>(.*?)</{t}>',d) or [None,None])[1]
        if f('optional')=='true' or f('scope') in ('test','provided','system'): continue
        deps.append((f('groupId'),f('artifactId'),f('version'),f('scope') or 'compile'))
    return pk,deps
def is_android(g): return g.startswith('androidx.') or g.startswith('com.google.android')
want={}   # (g,a)-> version ; scope tracking
scope={}
def chosen(g,a,v):
    if (g,a) in OVR_ART: return OVR_ART[(g,a)]
    if g in OVR_GROUP: return OVR_GROUP[g]
    old=want.get((g,a))
    return max([x for x in [old,norm(v)] if x],key=lambda x:vkey(x)[0])
# iterate to fixpoint
for it in range(30):
    changed=False
    queue=[(g,a,v,s) for g,a,v,s in ROOTS]
    seen=set(); need=[]
    newwant=dict(want); newscope={}
    for g,a,v,s in ROOTS:
        newwant[(g,a)]=chosen(g,a,v)
    while queue:
        g,a,v,s=queue.pop()
        v=newwant.get((g,a)) or chosen(g,a,v); newwant[(g,a)]=v
        prev=newscope.get((g,a))
        if prev=='compile' or (prev==s): 
            if (g,a,v) in seen: continue
        newscope[(g,a)]='compile' if 'compile' in (prev,s) else s
        seen.add((g,a,v))
        if not is_android(g): continue          # leave JVM libs to Maven's own resolution
        if not os.path.exists(pomfile(g,a,v)): need.append((g,a,v)); continue
        pk,deps=parse(g,a,v)
        for dg,da,dv,ds in deps:
            if dv is None: continue
            cv=chosen(dg,da,dv) if (dg,da) not in newwant else max([newwant[(dg,da)],norm(dv)],key=lambda x:vkey(x)[0]) if not ((dg,da) in OVR_ART or dg in OVR_GROUP) else chosen(dg,da,dv)
            if newwant.get((dg,da))!=cv: newwant[(dg,da)]=cv
            queue.append((dg,da,cv,'compile' if s=='compile' else 'test'))
    if need:
        if it>25: print("unresolved",need,file=sys.stderr); sys.exit(1)
        fetch(need); want=newwant; continue
    if newwant==want and newscope==scope: break
    want,scope=newwant,newscope
out=[]
for (g,a),v in sorted(want.items()):
    if (g,a) not in scope: continue
    s=scope[(g,a)]
    if is_android(g):
        pk,_=parse(g,a,v)
        t='aar' if pk=='aar' else 'jar'
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'+(f'<type>{t}</type>' if t!='jar' else '')+(f'<scope>{s}</scope>' if s!='compile' else '')+'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    else:
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'+(f'<scope>{s}</scope>' if s!='compile' else '')+'</dependency>')
print('\n'.join(out))
print(len(out),'entries',file=sys.stderr)
