// Stand-ins for the app's cloud services, on this machine (ports as in app/core/ServerConfig):
//   DynamoDB  - the npm package dynalite (in memory)
//   S3        - the npm package s3rver (files in a fresh temporary folder)
//   time      - GET /utc/now answers the current UTC time as yyyy-MM-ddTHH:mm:ss+00:00
// The tables and their global secondary indexes are made from the @DynamoDB* annotations of the
// item classes (src/main/java/app/realm/model, app/model3); the bucket is the one the code names (AppConstants.appName).
// As the real service, DynamoDB holds the shared data from its start: a template category per top
// entry of the app's fixed formats (src/main/assets/TemplateFormatesFixed.json: Email, Sms, Print)
// and a shared template (user_id "0") per format under it, titled by its name.
// Usage: node standins.js [dynamoPort s3Port timePort] [--exit-with-stdin]
const fs = require('fs')
const os = require('os')
const path = require('path')
const http = require('http')
const { Readable } = require('stream')
const dynalite = require('dynalite')
const S3rver = require('s3rver')

const args = process.argv.slice(2).filter(a => !a.startsWith('--'))
const [dynamoPort, s3Port, timePort] = [8091, 8092, 8093].map((p, i) => Number(args[i]) || p)
const src = path.join(__dirname, '..', '..', 'src', 'main', 'java')

function javaFiles (dir) {
  return fs.readdirSync(dir, { withFileTypes: true }).flatMap(e =>
    e.isDirectory() ? javaFiles(path.join(dir, e.name)) : e.name.endsWith('.java') ? [path.join(dir, e.name)] : [])
}

// One CreateTable request per class with @DynamoDBTable; the key attribute of a getter is its
// annotation's attributeName, else the getter's name without "get" (as the mapper names it).
function tableOf (file) {
  const text = fs.readFileSync(file, 'utf8')
  const table = /@DynamoDBTable\(\s*tableName\s*=\s*"([^"]+)"/.exec(text)
  if (!table) return null
  const keys = { hash: [], indexes: {} }
  const types = {}
  const getter = /((?:@DynamoDB\w+(?:\([^)]*\))?\s*)+)public\s+([\w.]+)\s+(?:get|is)(\w+)\s*\(/g
  for (let m; (m = getter.exec(text));) {
    const named = /attributeName\s*=\s*"([^"]+)"/.exec(m[1])
    const name = named ? named[1] : m[3][0].toLowerCase() + m[3].slice(1)
    types[name] = /^(String|Date|java\.util\.Date)$/.test(m[2]) ? 'S' : 'N'
    if (/@DynamoDBHashKey\b/.test(m[1])) keys.hash.push(name)
    for (const [, kind, index] of m[1].matchAll(/@DynamoDBIndex(Hash|Range)Key\(\s*globalSecondaryIndexName\s*=\s*"([^"]+)"/g)) {
      (keys.indexes[index] = keys.indexes[index] || {})[kind] = name
    }
  }
  // A class that marks several getters as hash key is keyed by its id attribute.
  const hash = keys.hash.find(k => k.endsWith('_id')) || keys.hash[0]
  if (!hash) return null
  const throughput = { ReadCapacityUnits: 5, WriteCapacityUnits: 5 }
  const used = new Set([hash])
  const gsis = Object.entries(keys.indexes).map(([IndexName, k]) => {
    const KeySchema = [{ AttributeName: k.Hash, KeyType: 'HASH' }]
    used.add(k.Hash)
    if (k.Range) { KeySchema.push({ AttributeName: k.Range, KeyType: 'RANGE' }); used.add(k.Range) }
    return { IndexName, KeySchema, Projection: { ProjectionType: 'ALL' }, ProvisionedThroughput: throughput }
  })
  const request = {
    TableName: table[1],
    KeySchema: [{ AttributeName: hash, KeyType: 'HASH' }],
    AttributeDefinitions: [...used].map(a => ({ AttributeName: a, AttributeType: types[a] })),
    ProvisionedThroughput: throughput
  }
  if (gsis.length) request.GlobalSecondaryIndexes = gsis
  return request
}

function dynamo (target, body) {
  return new Promise((resolve, reject) => {
    const data = JSON.stringify(body)
    const req = http.request({
      port: dynamoPort, method: 'POST', path: '/',
      headers: {
        'Content-Type': 'application/x-amz-json-1.0',
        'X-Amz-Target': 'DynamoDB_20120810.' + target,
        Authorization: 'AWS4-HMAC-SHA256 Credential=S3RVER/20200101/us-west-1/dynamodb/aws4_request, SignedHeaders=host, Signature=0',
        'X-Amz-Date': '20200101T000000Z',
        'Content-Length': Buffer.byteLength(data)
      }
    }, res => {
      let out = ''
      res.on('data', c => { out += c })
      res.on('end', () => res.statusCode === 200 ? resolve(JSON.parse(out)) : reject(new Error(target + ': ' + out)))
    })
    req.on('error', reject)
    req.end(data)
  })
}

// S3 takes a body signed in chunks (aws-chunked: "<hex size>;chunk-signature=...\r\n<data>\r\n", ending
// with a chunk of size 0), as the Android SDK sends it; s3rver stores bodies as they come, so the
// chunks are joined here first.
async function decodeChunkedUpload (ctx, next) {
  if (/^STREAMING-/.test(ctx.get('x-amz-content-sha256'))) {
    const raw = []
    for await (const part of ctx.req) raw.push(part)
    const body = Buffer.concat(raw)
    const data = []
    for (let at = 0; ;) {
      const eol = body.indexOf('\r\n', at)
      const size = parseInt(body.toString('latin1', at, eol).split(';')[0], 16)
      if (!size) break
      data.push(body.subarray(eol + 2, eol + 2 + size))
      at = eol + 2 + size + 2
    }
    const decoded = Buffer.concat(data)
    ctx.req = Readable.from([decoded])
    ctx.request.headers['content-length'] = String(decoded.length)
    delete ctx.request.headers['content-encoding']
  }
  await next()
}

function listen (server, port) {
  return new Promise((resolve, reject) => server.once('error', reject).listen(port, resolve))
}

async function main () {
  await listen(dynalite({ createTableMs: 0, deleteTableMs: 0, updateTableMs: 0 }), dynamoPort)
  const tables = ['app/realm/model', 'app/model3'].flatMap(d => javaFiles(path.join(src, d))).map(tableOf).filter(Boolean)
  for (const t of tables) await dynamo('CreateTable', t)
  const S = v => ({ S: String(v) })
  for (const c of JSON.parse(fs.readFileSync(path.join(src, '..', 'assets', 'TemplateFormatesFixed.json'), 'utf8'))) {
    await dynamo('PutItem', { TableName: 'template_categories', Item: { category_id: S(c.categoryId), category_name: S(c.category) } })
    for (const t of c.subCategory) {
      await dynamo('PutItem', {
        TableName: 'templates',
        Item: { template_id: S(t.categoryId), user_id: S(0), template_title: S(t.category), template_string: S(t.formate),
          template_category_id: S(c.categoryId), is_delete: { N: '0' }, is_sync: { N: '0' } }
      })
    }
  }
  const bucket = /\bappName\s*=\s*"([^"]+)"/.exec(fs.readFileSync(path.join(src, 'app', 'core', 'AppConstants.java'), 'utf8'))[1]
  const s3 = new S3rver({
    port: s3Port, address: 'localhost', silent: true,
    directory: fs.mkdtempSync(path.join(os.tmpdir(), 'mrpatient-s3-')),
    configureBuckets: [{ name: bucket }]
  })
  s3.middleware.unshift(decodeChunkedUpload)
  await s3.run()
  // The time service listens last, so that every port answers once the stand-ins are ready.
  await listen(http.createServer((req, res) => {
    if (req.url !== '/utc/now') { res.writeHead(404); return res.end() }
    res.writeHead(200, { 'Content-Type': 'text/plain' })
    res.end(new Date().toISOString().replace(/\.\d+Z$/, '+00:00'))
  }), timePort)
  console.log('cloud stand-ins ready: dynamodb :' + dynamoPort + ' (' + tables.map(t => t.TableName).join(', ') +
    '), s3 :' + s3Port + ' (bucket ' + bucket + '), time :' + timePort)
}

if (process.argv.includes('--exit-with-stdin')) {
  process.stdin.on('end', () => process.exit(0)).resume()
}
main().catch(e => { console.error(e); process.exit(1) })
